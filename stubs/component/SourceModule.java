// Stand-in for the ad SDK's SourceModule bindings.
package component;

public class SourceModule {
}

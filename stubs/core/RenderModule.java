// Stand-in for the ad SDK's RenderModule bindings.
package core;

public class RenderModule {
}

// Stand-in for the ad SDK's ActivityModule bindings.
package base;

public class ActivityModule {
}

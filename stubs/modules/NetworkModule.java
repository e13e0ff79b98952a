// Stand-in for the ad SDK's NetworkModule bindings.
package modules;

public class NetworkModule {
    public static final Object SHARED_SOURCE = new Object();
}

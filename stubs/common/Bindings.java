// Stand-in for the ad SDK's Bindings bindings.
package common;

import app.ads.ListenerFactory;

public class Bindings {
    public static final ListenerFactory listenerFactory = new ListenerFactory();
    public static final Object looperFactory = new Object();
    public static final Object timerFactory = new Object();

    public static int capacity(int expectedSize) {
        return shared.SharedProviders.mapCapacity(expectedSize);
    }
}

// Stand-in for the ad SDK's SharedProviders bindings.
package shared;

import app.ads.RequestHintProvider;

public class SharedProviders {
    public static final RequestHintProvider REQUEST_HINT = new RequestHintProvider();
    public static final Object CLICK_HANDLER = new Object();

    public static int mapCapacity(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1);
    }
}

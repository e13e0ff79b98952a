// Stand-in for the Mobile Ads SDK's logger under its readable names (see app.ads.r30).
package adinternal;

import app.ads.r30;

public class AdLogger extends r30 {
    public static void logError(String message, Throwable error) {
        h(message, error);
    }
}

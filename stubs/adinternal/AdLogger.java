// Stand-in for the Mobile Ads SDK's logger.
package adinternal;

import android.util.Log;

public class AdLogger {
    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

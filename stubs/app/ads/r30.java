// Stand-in for the Mobile Ads SDK's logger.
package app.ads;

import android.util.Log;

public class r30 {
    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

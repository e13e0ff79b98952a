// Stand-in for the Mobile Ads SDK's InterstitialAd: every load ends in the callback's failure with
// code 3 (no fill), so nothing is ever shown.
package d4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import g5.w_2;
import t3.e_2;
import t3.j_2;

public class a_2 {
    public w_2 contentCallback;

    public static void b(Context context, String adUnitId, e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.c(j_2.noFill()));
    }

    public void c(w_2 contentCallback) {
        this.contentCallback = contentCallback;
    }

    public void e(Activity activity) {
        contentCallback.b();
    }
}

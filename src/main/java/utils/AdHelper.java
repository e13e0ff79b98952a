package utils;

import android.app.Activity;

import com.bramerel.pe.naam.likhe.textonphotoimage.R;

import g5.w_2;
import t3.e_2;
import t3.j_2;

/**
 * Shows one interstitial; closeListener runs when none comes or once it is dismissed.
 */
public class AdHelper {
    public static w_2 closeListener;

    public static void showAd(final Activity activity) {
        d4.a_2.b(activity, activity.getString(R.string.Admob_Interstitial_Ads), new e_2(new e_2.a_2()), new d4.b_2() {
            @Override
            public void c(j_2 error) {
                closeListener.b();
            }

            @Override
            public void d(Object ad) {
                d4.a_2 interstitialAd = (d4.a_2) ad;
                interstitialAd.c(closeListener);
                interstitialAd.e(activity);
            }
        });
    }
}

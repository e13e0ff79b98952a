/*
 * Loads an interstitial for the ad unit in R.string.Admob_Interstitial_Ads and routes both
 * outcomes into the static closeListener. A failed load calls its dismiss method directly; a
 * loaded ad gets it as the full-screen callback before being shown. closeListener has to be set
 * before the load finishes, and whichever listener is current at that moment is the one used.
 */
package utils;

import android.app.Activity;

import com.bramerel.pe.naam.likhe.textonphotoimage.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Shows one interstitial; closeListener runs when none comes or once it is dismissed.
 */
public class AdHelper {
    public static FullScreenContentCallback closeListener;

    public static void showAd(final Activity activity) {
        InterstitialAd.load(activity, activity.getString(R.string.Admob_Interstitial_Ads), new AdRequest(new AdRequest.Builder()), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Failure reuses the dismiss callback, so the caller's next step runs the same way
                // whether no ad came or the ad was closed.
                closeListener.onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd.setFullScreenContentCallback(closeListener);
                interstitialAd.show(activity);
            }
        });
    }
}

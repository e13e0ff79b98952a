/*
 * Both load outcomes write splash.interstitialAd, the ad or null, and only then call
 * showSplashImage, so the field is current when that method runs.
 */
package utils;

import com.bramerel.pe.naam.likhe.textonphotoimage.SplashAct;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The splash interstitial's load callback: either way the splash image shows; a loaded ad is kept.
 */
public class SplashAdLoadListener extends InterstitialAdLoadCallback {
    private final SplashAct splash;

    public SplashAdLoadListener(SplashAct splash) {
        this.splash = splash;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Null clears any ad kept from an earlier load.
        splash.interstitialAd = null;
        splash.showSplashImage();
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        splash.interstitialAd = ad;
        splash.showSplashImage();
    }
}

package utils;

import com.bramerel.pe.naam.likhe.textonphotoimage.SplashAct;

import t3.j_2;

/**
 * The splash interstitial's load callback: either way the splash image shows; a loaded ad is kept.
 */
public class SplashAdLoadListener extends d4.b_2 {
    private final SplashAct splash;

    public SplashAdLoadListener(SplashAct splash) {
        this.splash = splash;
    }

    @Override
    public void c(j_2 error) {
        splash.interstitialAd = null;
        splash.showSplashImage();
    }

    @Override
    public void d(Object ad) {
        splash.interstitialAd = (d4.a_2) ad;
        splash.showSplashImage();
    }
}

// Stand-in for the Mobile Ads SDK's InterstitialAdLoadCallback: c() failed, d() loaded.
package d4;

import t3.j_2;

public abstract class b_2 {
    public abstract void c(j_2 error);

    public abstract void d(Object interstitialAd);
}

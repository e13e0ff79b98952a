// Stand-in for the Mobile Ads SDK's AdListener: only the failure callback is called.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}

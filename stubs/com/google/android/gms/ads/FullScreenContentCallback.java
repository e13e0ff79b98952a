// Stand-in for the Mobile Ads SDK's FullScreenContentCallback: only the dismissal is called.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}

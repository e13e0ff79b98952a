// Stand-in for the Mobile Ads SDK's NativeAd under its readable names (see h4.b_2).
package com.google.android.gms.ads.nativead;

import h4.b_2;

public abstract class NativeAd extends b_2 {
    public void destroy() {
        a();
    }

    public String getHeadline() {
        return e();
    }

    public Object getMediaContent() {
        return f();
    }

    public String getBody() {
        return c();
    }

    public String getCallToAction() {
        return d();
    }

    public String getPrice() {
        return g();
    }

    public String getStore() {
        return j();
    }

    public Double getStarRating() {
        return i();
    }

    public String getAdvertiser() {
        return b();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

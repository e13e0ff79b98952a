// Stand-in for the Mobile Ads SDK's AdLoader under its readable names (see t3.d_2).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import t3.c_2;
import t3.d_2;

public class AdLoader extends d_2 {
    public AdLoader(Builder builder) {
        super(builder);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public static class Builder extends d_2.a_2 {
        public final Delegate loaderDelegate = b;

        public Builder(Context context, String adUnitId) {
            super(context, adUnitId);
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(c_2 listener) {
            c(listener);
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

// Stand-in for the Mobile Ads SDK's AdLoader and its Builder: every load ends in the listener's
// failure callback with code 3 (no fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

import adinternal.AdOptionsParcel;

public class AdLoader {
    public final Builder builder;

    public AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The SDK sends a request and hands a served ad to the forNativeAd listener; here
     * nativeListener is never called, and without an AdListener a load does nothing at all.
     */
    public void loadAd(AdRequest request) {
        final AdListener listener = builder.listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }

    public static class Builder {
        public final Context context;
        public final String adUnitId;
        public final Delegate loaderDelegate = new Delegate();
        public NativeAd.OnNativeAdLoadedListener nativeListener;
        public AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener nativeListener) {
            this.nativeListener = nativeListener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    public static class Delegate {
        public AdOptionsParcel options;

        public void setNativeAdOptions(AdOptionsParcel options) throws RemoteException {
            this.options = options;
        }
    }
}

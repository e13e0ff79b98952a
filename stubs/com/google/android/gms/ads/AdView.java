// Stand-in for the Mobile Ads SDK's AdView: a plain view that keeps its unit id and size; no ad is
// ever served, so a load shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;
    public AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Only keeps the request; the SDK fetches and renders an ad.
     */
    public void loadAd(AdRequest request) {
        lastRequest = request;
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}

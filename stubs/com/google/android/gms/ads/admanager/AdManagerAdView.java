// Stand-in for the Mobile Ads SDK's AdManagerAdView: an AdView whose size is set as its ad sizes.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdManagerAdView extends AdView {
    public AdManagerAdView(Context context) {
        super(context);
    }

    /**
     * Takes one size; the SDK accepts several.
     */
    public void setAdSizes(AdSize adSize) {
        setAdSize(adSize);
    }
}

// Stand-in for the Mobile Ads SDK's AdSize under its readable names (see t3.f_2).
package com.google.android.gms.ads;

import android.content.Context;

import t3.f_2;

public class AdSize extends f_2 {
    public AdSize(int width, int height) {
        super(width, height);
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        f_2 size = a(context, width);
        return new AdSize(size.width, size.height);
    }
}

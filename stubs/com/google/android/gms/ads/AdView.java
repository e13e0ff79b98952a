// Stand-in for the Mobile Ads SDK's AdView under its readable names (see t3.g_2).
package com.google.android.gms.ads;

import android.content.Context;

import t3.g_2;

public class AdView extends g_2 {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        b(request);
    }

    public void destroy() {
        a();
    }

    public void pause() {
        c();
    }

    public void resume() {
        d();
    }
}

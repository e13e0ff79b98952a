package com.bramerel.pe.naam.likhe.textonphotoimage;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ad initialization callback passed to MobileAds.initialize; completion is ignored.
 * Empty callback passed to MobileAds.initialize in Act_Overlays; onInitializationComplete() does nothing.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    public AdInitListener() {
    }

    @Override
    public final void onInitializationComplete() {
    }
}

package com.bramerel.pe.naam.likhe.textonphotoimage;

import adinit.InitCallback;

/**
 * Ad initialization callback passed to MobileAds.a; completion is ignored.
 * Empty callback passed to MobileAds.a in Act_Overlays; a() does nothing.
 */
public final class AdInitListener implements InitCallback, y3.b_2 {
    public AdInitListener() {
    }

    @Override
    public final void onInitialized() {
    }

    @Override
    public final void a() {
    }
}

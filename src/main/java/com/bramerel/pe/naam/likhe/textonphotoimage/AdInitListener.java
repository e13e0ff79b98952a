package com.bramerel.pe.naam.likhe.textonphotoimage;

import adinit.InitCallback;

/**
 * Ad initialization callback passed to MobileAds.a; completion is ignored.
 */
public final class AdInitListener implements InitCallback {

    @Override
    public final void onInitialized() {
    }

}

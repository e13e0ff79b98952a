package com.bramerel.pe.naam.likhe.textonphotoimage;

import adinit.AdInitListener;

/**
 * The initialization result is ignored, and ad loading does not wait for it.
 */
public final class AdsInitListener implements AdInitListener {
    @Override
    public final void onInitializationComplete() {
    }
}

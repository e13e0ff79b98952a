package com.bramerel.pe.naam.likhe.textonphotoimage;

import adinit.AdInitListener;

import y3.b_2;

/**
 * The initialization result is ignored, and ad loading does not wait for it.
 */
public final class AdsInitListener implements AdInitListener, b_2 {
    @Override
    public final void onInitializationComplete() {
    }

    @Override
    public final void a() {}
}

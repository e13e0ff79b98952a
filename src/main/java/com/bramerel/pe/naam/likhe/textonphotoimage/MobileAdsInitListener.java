package com.bramerel.pe.naam.likhe.textonphotoimage;

import y3.b_2;

/**
 * Empty callback handed to MobileAds.a; the result is ignored.
 */
public final class MobileAdsInitListener implements b_2 {
    @Override
    public final void a() {

    }
}

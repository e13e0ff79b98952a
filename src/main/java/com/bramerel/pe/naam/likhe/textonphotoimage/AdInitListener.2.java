package com.bramerel.pe.naam.likhe.textonphotoimage;

/**
 * Empty callback passed to MobileAds.a in Act_Overlays; a() does nothing.
 */
public final class AdInitListener implements y3.b_2 {
    public AdInitListener() {
    }

    @Override
    public final void a() {
    }
}

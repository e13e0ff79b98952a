package com.bramerel.pe.naam.likhe.textonphotoimage;

import y3.b_2;

/**
 * Passed to MobileAds.a from Act_Frame. Its single callback does nothing.
 */
public final class  InitListener  implements b_2 {
    @Override
    public final void a() {
    }
}

package com.bramerel.pe.naam.likhe.textonphotoimage;

import y3.b_2;

public final class AdsInitListener implements b_2 {

    @Override
    public final void a() {}
}

package com.bramerel.pe.naam.likhe.textonphotoimage;

/**
 * Callback passed at ad startup; its only method does nothing.
 */
public final class CbssAdCallback implements y3.b_2 {
    @Override
    public final void a() {
    }
}

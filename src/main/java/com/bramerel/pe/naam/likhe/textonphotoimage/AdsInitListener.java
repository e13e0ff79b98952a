/*
 * Receives the ads SDK initialization-complete callback and takes no action on it.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}

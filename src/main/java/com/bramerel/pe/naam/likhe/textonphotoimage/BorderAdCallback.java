/*
 * Mobile Ads initialization listener for Act_Border; it ignores completion, so nothing waits on
 * it.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class BorderAdCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}

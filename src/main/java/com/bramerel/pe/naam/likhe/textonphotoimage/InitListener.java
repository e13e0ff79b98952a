package com.bramerel.pe.naam.likhe.textonphotoimage;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Passed to MobileAds.initialize from Act_Frame. Its single callback does nothing.
 */
public final class  InitListener  implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}

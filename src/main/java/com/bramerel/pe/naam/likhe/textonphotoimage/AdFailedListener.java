package com.bramerel.pe.naam.likhe.textonphotoimage;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Handles only failed loads; loaded ads are handled by the native ad callback.
 */
public final class AdFailedListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        String.format("domain: %s, code: %d, message: %s",
                loadAdError.domain, loadAdError.code, loadAdError.message);
    }
}

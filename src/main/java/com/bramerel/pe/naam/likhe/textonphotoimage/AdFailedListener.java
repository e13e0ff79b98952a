package com.bramerel.pe.naam.likhe.textonphotoimage;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import t3.j_2;

/**
 * Handles only failed loads; loaded ads are handled by the native ad callback.
 */
public final class AdFailedListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        String.format("domain: %s, code: %d, message: %s",
                loadAdError.domain, loadAdError.code, loadAdError.message);
    }

    @Override
    public final void b(j_2 loadAdError) {
        String domain = (String) loadAdError.k;
        int code = loadAdError.i;
        String message = (String) loadAdError.j;

        // Produces text like "domain: x, code: 3, message: y" from the load error.
        String errorMessage = String.format("domain: %s, code: %d, message: %s", domain, code, message);
    }
}

/*
 * Ad listener that, when an ad fails to load, reads the error's domain, code and message and
 * formats them into one string.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdFailedListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        String domain = loadAdError.domain;
        int code = loadAdError.code;
        String message = loadAdError.message;

        String errorMessage = String.format("domain: %s, code: %d, message: %s", domain, code, message);
    }
}

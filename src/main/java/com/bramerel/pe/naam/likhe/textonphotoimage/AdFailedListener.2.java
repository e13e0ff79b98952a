package com.bramerel.pe.naam.likhe.textonphotoimage;

import t3.c_2;
import t3.j_2;

public final class AdFailedListener extends c_2 {
    @Override
    public final void b(j_2 loadAdError) {
        String domain = (String) loadAdError.k;
        int code = loadAdError.i;
        String message = (String) loadAdError.j;

        // Produces text like "domain: x, code: 3, message: y" from the load error.
        String errorMessage = String.format("domain: %s, code: %d, message: %s", domain, code, message);
    }
}

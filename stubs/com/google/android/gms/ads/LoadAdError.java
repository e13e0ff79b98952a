// Stand-in for the Mobile Ads SDK's LoadAdError under its readable names (see t3.j_2).
package com.google.android.gms.ads;

import t3.j_2;

public class LoadAdError extends j_2 {
    public final int code;
    public final String message;
    public final String domain;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}

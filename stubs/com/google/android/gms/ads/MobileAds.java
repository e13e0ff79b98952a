// Stand-in for the Mobile Ads SDK's entry point: initialization completes at once and the request
// configuration is kept.
package com.google.android.gms.ads;

import android.content.Context;

import t3.n_2;
import y3.b_2;

public class MobileAds {
    public static n_2 requestConfiguration;

    public static void a(Context context, b_2 listener) {
        listener.a();
    }

    public static void initialize(Context context, b_2 listener) {
        a(context, listener);
    }

    public static void b(n_2 configuration) {
        requestConfiguration = configuration;
    }
}

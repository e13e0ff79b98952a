// Stand-in for the Mobile Ads SDK's AdListener under its readable names (see t3.c_2).
package com.google.android.gms.ads;

import t3.c_2;
import t3.j_2;

public class AdListener extends c_2 {
    @Override
    public void b(j_2 error) {
        onAdFailedToLoad(new LoadAdError(error.i, (String) error.j, (String) error.k));
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

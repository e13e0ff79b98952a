// Stand-in for the Mobile Ads SDK's AdRequest under its readable names (see t3.e_2).
package com.google.android.gms.ads;

import android.os.Bundle;

import t3.e_2;

public class AdRequest extends e_2 {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends e_2.a_2 {
        public Builder addExtras(Bundle bundle) {
            a(bundle);
            return this;
        }
    }
}

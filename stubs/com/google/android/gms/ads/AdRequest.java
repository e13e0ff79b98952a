// Stand-in for the Mobile Ads SDK's AdRequest and its Builder: it keeps the extras.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public final Bundle extras;

    public AdRequest(Builder builder) {
        extras = builder.extras;
    }

    public static class Builder {
        public final Bundle extras = new Bundle();

        public Builder addNetworkExtras(Bundle bundle) {
            extras.putAll(bundle);
            return this;
        }
    }
}

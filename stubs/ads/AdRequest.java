// Stand-in for the Mobile Ads SDK's AdRequest under another readable name (see t3.e_2).
package ads;

import android.os.Bundle;

public class AdRequest extends com.google.android.gms.ads.AdRequest {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends com.google.android.gms.ads.AdRequest.Builder {
        public Builder addNetworkExtras(Bundle bundle) {
            a(bundle);
            return this;
        }
    }
}

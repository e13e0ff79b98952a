// Stand-in for the Mobile Ads SDK's AdManagerAdView under its readable name (see u3.b_2).
package banner;

import android.content.Context;

import u3.b_2;

public class AdBannerView extends b_2 {
    public AdBannerView(Context context) {
        super(context);
    }
}

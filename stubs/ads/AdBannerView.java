// Stand-in for the Mobile Ads SDK's AdView under another readable name (see t3.g_2).
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public class AdBannerView extends AdView {
    public AdBannerView(Context context) {
        super(context);
    }
}

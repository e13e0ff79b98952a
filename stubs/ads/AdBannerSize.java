// Stand-in for the Mobile Ads SDK's AdSize under another readable name (see t3.f_2).
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

public class AdBannerSize extends AdSize {
    public AdBannerSize(int width, int height) {
        super(width, height);
    }

    public static AdBannerSize fromWidth(Context context, int width) {
        AdSize size = getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width);
        return new AdBannerSize(size.width, size.height);
    }
}

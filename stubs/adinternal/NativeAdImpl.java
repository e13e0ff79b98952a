// Stand-in for the Mobile Ads SDK's native ad implementation: icon is its icon (with its drawable).
package adinternal;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class NativeAdImpl extends NativeAd {
    public Icon icon;

    public static class Icon {
        public Drawable drawable;
    }
}

// Stand-in for the Mobile Ads SDK's native ad implementation under its readable names (see app.ads.hx).
package adinternal;

import android.graphics.drawable.Drawable;

import app.ads.hx;

public abstract class NativeAdImpl extends hx {
    public Icon icon;

    public static class Icon {
        public Drawable drawable;
    }
}

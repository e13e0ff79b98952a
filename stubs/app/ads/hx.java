// Stand-in for the Mobile Ads SDK's native ad implementation: c is its icon (b, the drawable).
package app.ads;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class hx extends NativeAd {
    public Icon c;

    public static class Icon {
        public Drawable b;
    }
}

// Stand-in for the Mobile Ads SDK's native ad options parcel under its readable names (see app.ads.jn).
package adinternal;

import adclient.NativeAdOptionsWrapper;
import app.ads.jn;

public class AdOptionsParcel extends jn {
    public AdOptionsParcel(int version, boolean returnUrlsForImageAssets, int imageOrientation,
            boolean requestMultipleImages, int adChoicesPlacement, NativeAdOptionsWrapper videoOptions,
            boolean customMuteThisAd, int mediaAspectRatio, int swipeGestureDirection, boolean tapsAllowed, int flags) {
        super(version, returnUrlsForImageAssets, imageOrientation, requestMultipleImages, adChoicesPlacement,
                videoOptions, customMuteThisAd, mediaAspectRatio, swipeGestureDirection, tapsAllowed, flags);
    }
}

// Stand-in for the Mobile Ads SDK's native ad options parcel: it keeps the options it is given.
package adinternal;

import adclient.NativeAdOptionsWrapper;

public class AdOptionsParcel {
    public final Object[] values;

    public AdOptionsParcel(int version, boolean returnUrlsForImageAssets, int imageOrientation,
            boolean requestMultipleImages, int adChoicesPlacement, NativeAdOptionsWrapper videoOptions,
            boolean customMuteThisAd, int mediaAspectRatio, int swipeGestureDirection, boolean tapsAllowed, int flags) {
        values = new Object[] {version, returnUrlsForImageAssets, imageOrientation, requestMultipleImages,
                adChoicesPlacement, videoOptions, customMuteThisAd, mediaAspectRatio, swipeGestureDirection,
                tapsAllowed, flags};
    }
}

// Stand-in for the Mobile Ads SDK's native ad options parcel: it keeps the options it is given.
package app.ads;

import a4.t3_2;

public class jn {
    public final Object[] values;

    public jn(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
            int adChoicesPlacement, t3_2 videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
            int swipeGestureDirection, boolean tapsAllowed, int flags) {
        values = new Object[] {version, returnUrlsForImageAssets, imageOrientation, requestMultipleImages,
                adChoicesPlacement, videoOptions, customMuteThisAd, mediaAspectRatio, swipeGestureDirection,
                tapsAllowed, flags};
    }
}

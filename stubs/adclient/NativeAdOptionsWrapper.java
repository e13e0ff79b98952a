// Stand-in for the Mobile Ads SDK's video options parcel.
package adclient;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptionsWrapper {
    public final boolean startMuted;

    public NativeAdOptionsWrapper(VideoOptions options) {
        startMuted = options.startMuted;
    }
}

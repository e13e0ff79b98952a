// Stand-in for the Mobile Ads SDK's video options parcel under its readable names (see a4.t3_2).
package adclient;

import com.google.android.gms.ads.VideoOptions;

import a4.t3_2;

public class NativeAdOptionsWrapper extends t3_2 {
    public NativeAdOptionsWrapper(VideoOptions options) {
        super(options);
    }
}

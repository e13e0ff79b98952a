// Stand-in for the Mobile Ads SDK's video options parcel.
package a4;

import t3.r_2;

public class t3_2 {
    public final boolean startMuted;

    public t3_2(r_2 options) {
        startMuted = options.a;
    }
}

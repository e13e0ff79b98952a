// Stand-in for the Mobile Ads SDK's VideoOptions under its readable names (see t3.r_2).
package com.google.android.gms.ads;

import t3.r_2;

public class VideoOptions extends r_2 {
    public VideoOptions(Builder builder) {
        super(builder.start());
    }

    public static class Builder extends r_2.a_2 {
        public boolean startMuted;

        Builder start() {
            a = startMuted;
            return this;
        }
    }
}

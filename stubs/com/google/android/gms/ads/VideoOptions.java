// Stand-in for the Mobile Ads SDK's VideoOptions and its Builder (start muted).
package com.google.android.gms.ads;

public class VideoOptions {
    public final boolean startMuted;

    public VideoOptions(Builder builder) {
        startMuted = builder.startMuted;
    }

    public static class Builder {
        /**
         * Defaults to false here; the SDK defaults to muted.
         */
        public boolean startMuted;
    }
}

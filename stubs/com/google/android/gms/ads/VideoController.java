// Stand-in for the Mobile Ads SDK's VideoController and its lifecycle callbacks.
package com.google.android.gms.ads;

public class VideoController {
    public final Object lock = new Object();
    public Object delegate;
    public VideoLifecycleCallbacks callbacks;

    /**
     * Callbacks are only kept and never called, unlike the SDK.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
    }
}

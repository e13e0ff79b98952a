// Stand-in for the Mobile Ads SDK's MediaView: a plain view that keeps its media content.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public Object mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores it; the SDK renders the media.
     */
    public void setMediaContent(Object mediaContent) {
        this.mediaContent = mediaContent;
    }
}

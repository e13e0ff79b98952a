// Stand-in for the Mobile Ads SDK's media content: its video controller.
package adclient;

import com.google.android.gms.ads.VideoController;

public class MediaContentImpl {
    public final VideoController controller;

    public MediaContentImpl(VideoController controller) {
        this.controller = controller;
    }

    public VideoController getVideoController() {
        return controller;
    }
}

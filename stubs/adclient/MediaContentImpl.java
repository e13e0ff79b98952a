// Stand-in for the Mobile Ads SDK's media content under its readable names (see a4.a3_2).
package adclient;

import com.google.android.gms.ads.VideoController;

import a4.a3_2;

public class MediaContentImpl extends a3_2 {
    public MediaContentImpl(VideoController controller) {
        super(controller);
    }

    public VideoController getVideoController() {
        return (VideoController) a();
    }
}

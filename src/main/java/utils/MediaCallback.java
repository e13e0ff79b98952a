package utils;

import com.google.android.gms.ads.VideoController;

/**
 * The native ad's video lifecycle callbacks: nothing follows the video's end.
 */
public class MediaCallback extends VideoController.VideoLifecycleCallbacks {
}

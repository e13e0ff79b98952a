package utils;

/**
 * The native ad's video lifecycle callbacks under their other name.
 */
public class VideoLifecycleCallbacks extends MediaCallback {
}

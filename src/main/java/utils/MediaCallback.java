package utils;

import t3.q_2;

/**
 * The native ad's video lifecycle callbacks: nothing follows the video's end.
 */
public class MediaCallback extends q_2.a_2 {
}

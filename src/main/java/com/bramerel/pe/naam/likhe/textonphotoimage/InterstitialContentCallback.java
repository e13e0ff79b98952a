package com.bramerel.pe.naam.likhe.textonphotoimage;

import g5.w_2;

/**
 * The splash interstitial's full-screen callback: the start screen is already open when it closes.
 */
public class InterstitialContentCallback extends w_2 {
    public InterstitialContentCallback(d4.b_2 loadCallback) {
    }
}

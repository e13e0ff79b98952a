/*
 * Overrides none of the full-screen content events and keeps no state, so each event gets the base
 * callback's behaviour.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The splash interstitial's full-screen callback: the start screen is already open when it closes.
 */
public class InterstitialContentCallback extends FullScreenContentCallback {
    public InterstitialContentCallback(InterstitialAdLoadCallback loadCallback) {
    }
}

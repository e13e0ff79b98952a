// Stand-in for the User Messaging Platform's consent-info update: it succeeds at once.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public class ConsentInfoUpdate implements Runnable {
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener success;

    public ConsentInfoUpdate(ConsentInfoRequester requester, Activity activity, ConsentRequestParameters parameters,
            ConsentInformation.OnConsentInfoUpdateSuccessListener success,
            ConsentInformation.OnConsentInfoUpdateFailureListener failure) {
        this.success = success;
    }

    @Override
    public void run() {
        // Always calls the success listener at once and never the failure listener, unlike UMP's
        // update, which asks a server and can fail.
        success.onConsentInfoUpdateSuccess();
    }
}

// Stand-in for the User Messaging Platform's ConsentForm and its dismissed listener.
package com.google.android.ump;

/**
 * UMP's ConsentForm also declares show(); this stub does not.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed();
    }
}

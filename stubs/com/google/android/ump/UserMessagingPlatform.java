// Stand-in for the User Messaging Platform's consent-form load listeners.
package com.google.android.ump;

/**
 * Holds only the listener types; UMP's class also offers getConsentInformation() and
 * loadConsentForm().
 */
public class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}

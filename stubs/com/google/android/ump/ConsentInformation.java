// Stand-in for the User Messaging Platform's ConsentInformation: getConsentStatus() is REQUIRED
// until the form is answered, OBTAINED after; and its update listeners.
package com.google.android.ump;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.consent_sdk.ConsentInfoRequester;

public class ConsentInformation {
    public final Object lock = new Object();
    public boolean updateRequested;
    public final ConsentInfoRequester requester = new ConsentInfoRequester();
    private final SharedPreferences preferences;

    public ConsentInformation(Context context) {
        preferences = prefs(context);
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public int getConsentStatus() {
        // Gives REQUIRED when nothing is stored, whereas UMP reports UNKNOWN until an update has
        // run.
        return preferences.getInt("status", ConsentStatus.REQUIRED);
    }

    public static final class ConsentStatus {
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}

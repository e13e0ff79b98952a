// Stand-in for the User Messaging Platform's ConsentForm: its view has a "Consent" and a "Do not
// consent" button; either answer stores status OBTAINED, closes the dialog and calls the dismissed
// listener.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ConsentFormImpl implements ConsentForm {
    public final AtomicBoolean showing = new AtomicBoolean();
    public boolean privacyOptionsForm;
    public final Application application;
    public final AtomicReference<FormLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    public final FormHost host;
    public final FormView view;
    public final AtomicReference<ConsentForm.OnConsentFormDismissedListener> dismissedListener = new AtomicReference<>();
    public Dialog dialog;

    public ConsentFormImpl(Application application, FormHost host) {
        this.application = application;
        this.host = host;
        view = new FormView(application);
    }

    public void load(UserMessagingPlatform.OnConsentFormLoadSuccessListener success,
            UserMessagingPlatform.OnConsentFormLoadFailureListener failure) {
        // Succeeds at once, on the caller's thread, and never calls failure; the SDK loads the
        // form over the network and can fail.
        success.onConsentFormLoadSuccess(this);
    }

    void answer() {
        ConsentInformation.prefs(application).edit().putInt("status", ConsentInformation.ConsentStatus.OBTAINED).apply();
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks.getAndSet(null));
        dialog.dismiss();
        showing.set(false);
        dismissedListener.getAndSet(null).onConsentFormDismissed();
    }

    public class FormView extends LinearLayout {
        public String lastEvent;

        FormView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            for (String label : new String[] {"Consent", "Do not consent"}) {
                Button button = new Button(context);
                button.setText(label);
                button.setOnClickListener(v -> answer());
                addView(button);
            }
        }

        public void sendEvent(String event, String args) {
            lastEvent = event;
        }
    }
}

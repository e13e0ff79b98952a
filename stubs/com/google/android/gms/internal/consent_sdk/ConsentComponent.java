// Stand-in for the User Messaging Platform's entry: its consent information and form provider.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public class ConsentComponent {
    public Context context;

    public static ConsentComponent get(Context context) {
        ConsentComponent entry = new ConsentComponent();
        entry.context = context.getApplicationContext();
        return entry;
    }

    public ConsentInformation getConsentInformation() {
        return new ConsentInformation(context);
    }

    public FormProvider getFormProvider() {
        return new FormProvider(context);
    }
}

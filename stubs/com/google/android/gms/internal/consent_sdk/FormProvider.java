// Stand-in for the User Messaging Platform's form provider: config holds the form configuration,
// componentBuilder builds the form's component.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public class FormProvider {
    public final AtomicReference<FormConfig> config = new AtomicReference<>(new FormConfig());
    public final Provider componentBuilder;

    public FormProvider(Context context) {
        FormComponentBuilder builder = new FormComponentBuilder();
        builder.component.application = new InstanceProvider((Application) context.getApplicationContext());
        componentBuilder = new InstanceProvider(builder);
    }
}

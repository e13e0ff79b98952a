// Stand-in for the User Messaging Platform's form instance provider: it makes the consent form.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public class FormInstanceProvider implements Provider {
    private final InstanceProvider application;
    private final FormFactory factory;

    public FormInstanceProvider(InstanceProvider application, Provider e, Provider context, Provider d,
            InstanceProvider config, FormFactory factory) {
        this.application = application;
        this.factory = factory;
    }

    @Override
    public Object get() {
        return new ConsentFormImpl((Application) application.get(), factory.loader.host);
    }
}

// Stand-in for the User Messaging Platform's context provider over the Application provider.
package com.google.android.gms.internal.consent_sdk;

public class ContextProvider implements Provider {
    private final InstanceProvider application;

    public ContextProvider(InstanceProvider application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return application.get();
    }
}

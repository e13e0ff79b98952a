// Stand-in for the User Messaging Platform's internal instance provider.
package com.google.android.gms.internal.consent_sdk;

public class InstanceProvider implements Provider {
    public final Object value;

    public InstanceProvider(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}

// Stand-in for the User Messaging Platform's internal delegating provider.
package com.google.android.gms.internal.consent_sdk;

public class DelegateProvider implements Provider {
    public Provider delegate;

    @Override
    public Object get() {
        return delegate.get();
    }
}

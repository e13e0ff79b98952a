// Stand-in for the User Messaging Platform's internal caching provider.
package com.google.android.gms.internal.consent_sdk;

public class CachingProvider implements Provider {
    private final Provider source;
    private Object value;

    private CachingProvider(Provider source) {
        this.source = source;
    }

    public static Provider of(Provider source) {
        return new CachingProvider(source);
    }

    @Override
    public synchronized Object get() {
        if (value == null) {
            value = source.get();
        }
        return value;
    }
}

// Stand-in for the User Messaging Platform's internal provider: get() gives its value.
package com.google.android.gms.internal.consent_sdk;

public interface Provider {
    Object get();
}

// Stand-in for the User Messaging Platform's consent-form configuration.
package com.google.android.gms.internal.consent_sdk;

public class FormConfig {
}

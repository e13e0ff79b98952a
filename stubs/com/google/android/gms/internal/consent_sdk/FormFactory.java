// Stand-in for the User Messaging Platform's form factory.
package com.google.android.gms.internal.consent_sdk;

public class FormFactory {
    public final FormLoader loader;

    public FormFactory(Provider context, FormLoader loader) {
        this.loader = loader;
    }
}

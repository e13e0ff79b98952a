// Stand-in for the User Messaging Platform's form component builder.
package com.google.android.gms.internal.consent_sdk;

public class FormComponentBuilder {
    public FormConfig config;
    public final FormComponent component = new FormComponent();
}

// Stand-in for the User Messaging Platform's form loader.
package com.google.android.gms.internal.consent_sdk;

public class FormLoader {
    public final FormHost host;

    public FormLoader(InstanceProvider application, Provider context, Provider j, FormHost host,
            DelegateProvider delegate, Provider d) {
        this.host = host;
    }
}

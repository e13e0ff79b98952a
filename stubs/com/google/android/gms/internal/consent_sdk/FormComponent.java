// Stand-in for the User Messaging Platform's form component: application provides the Application.
package com.google.android.gms.internal.consent_sdk;

public class FormComponent {
    public InstanceProvider application;
    public Provider j;
    public FormHost host = new FormHost();
    public Provider d;
    public Provider e;
}

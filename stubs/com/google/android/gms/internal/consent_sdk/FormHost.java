// Stand-in for the User Messaging Platform's form host: the activity that shows the form.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

public class FormHost {
    public Activity activity;
}

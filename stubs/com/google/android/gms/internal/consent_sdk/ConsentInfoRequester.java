// Stand-in for the User Messaging Platform's consent-info requester: its executor runs on the main
// thread.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class ConsentInfoRequester {
    public final Executor executor = new Handler(Looper.getMainLooper())::post;
}

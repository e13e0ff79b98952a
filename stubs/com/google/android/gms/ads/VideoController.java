// Stand-in for the Mobile Ads SDK's VideoController under its readable names (see t3.q_2).
package com.google.android.gms.ads;

import t3.q_2;

public class VideoController extends q_2 {
    public final Object lock = a;
    public Object delegate;

    public void setVideoLifecycleCallbacks(q_2.a_2 callbacks) {
        a(callbacks);
    }
}

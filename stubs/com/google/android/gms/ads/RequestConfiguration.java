// Stand-in for the Mobile Ads SDK's RequestConfiguration (test device ids and a tag).
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public final List<String> testDeviceIds;
    public final int tag;

    public RequestConfiguration(List<String> testDeviceIds, int tag) {
        this.testDeviceIds = testDeviceIds;
        this.tag = tag;
    }
}

// Stand-in for the Mobile Ads SDK's RequestConfiguration (test device ids and a tag).
package t3;

import java.util.List;

public class n_2 {
    public final List<String> testDeviceIds;
    public final int tag;

    public n_2(List<String> testDeviceIds, int tag) {
        this.testDeviceIds = testDeviceIds;
        this.tag = tag;
    }
}

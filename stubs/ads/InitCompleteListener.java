// Stand-in for the Mobile Ads SDK's RequestConfiguration under a readable name (see t3.n_2).
package ads;

import java.util.ArrayList;

import t3.n_2;

public class InitCompleteListener extends n_2 {
    public InitCompleteListener(ArrayList<String> testDeviceIds, int tag) {
        super(testDeviceIds, tag);
    }
}

// Stand-in for the Mobile Ads SDK's AdManagerAdRequest and its Builder (a_3).
package u3;

import com.google.android.gms.ads.AdRequest;

public class a_2 extends AdRequest {
    public a_2(a_3 builder) {
        super(builder);
    }

    public static class a_3 extends AdRequest.Builder {
    }
}

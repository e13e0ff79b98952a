// Stand-in for the Mobile Ads SDK's AdManagerAdView: e() loads, a() destroys, c() pauses, d() resumes.
package u3;

import android.content.Context;

import com.google.android.gms.ads.AdView;

import t3.f_2;

public class b_2 extends AdView {
    public b_2(Context context) {
        super(context);
    }

    public void setAdSizes(f_2 adSize) {
        setAdSize(adSize);
    }

    public void e(a_2 request) {
        b(request);
    }
}

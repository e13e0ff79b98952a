// Stand-in for the Mobile Ads SDK's AdView: a plain view that keeps its unit id and size; no ad is
// ever served, so a load shows nothing.
package t3;

import android.content.Context;
import android.widget.FrameLayout;

public class g_2 extends FrameLayout {
    public String adUnitId;
    public f_2 adSize;
    public e_2 lastRequest;

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void b(e_2 request) {
        lastRequest = request;
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}

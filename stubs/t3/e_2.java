// Stand-in for the Mobile Ads SDK's AdRequest and its Builder (a_2): it keeps the extras.
package t3;

import android.os.Bundle;

public class e_2 {
    public final Bundle extras;

    public e_2(a_2 builder) {
        extras = builder.extras;
    }

    public static class a_2 {
        public final Bundle extras = new Bundle();

        public a_2 a(Bundle bundle) {
            extras.putAll(bundle);
            return this;
        }
    }
}

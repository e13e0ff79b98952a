// Stand-in for androidx ActivityCompat: d() requests permissions.
package d0;

import android.app.Activity;

public class b_2 {
    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}

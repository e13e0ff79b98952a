// Stand-in for the User Messaging Platform's main-thread handler.
package g5;

import android.os.Handler;
import android.os.Looper;

public class l0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}

// Stand-in for the User Messaging Platform's consent-info requester: c runs on the main thread.
package g5;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class n1_2 {
    public final Executor c = new Handler(Looper.getMainLooper())::post;
}

// Stand-in for the User Messaging Platform's consent-info update: it succeeds at once.
package g5;

import android.app.Activity;

import u6.c_2;
import u6.d_2;
import u6.e_2;

public class m1_2 implements Runnable {
    private final d_2 success;

    public m1_2(n1_2 requester, Activity activity, e_2 parameters, d_2 success, c_2 failure) {
        this.success = success;
    }

    @Override
    public void run() {
        success.a();
    }
}

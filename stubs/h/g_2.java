// Stand-in for AppCompat's AppCompatActivity: a plain Activity here.
package h;

import android.app.Activity;

public class g_2 extends Activity {
}

// Stand-in for the User Messaging Platform's form host: a is the activity that shows the form.
package g5;

import android.app.Activity;

public class h_2 {
    public Activity a;
}

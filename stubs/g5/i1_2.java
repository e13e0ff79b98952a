// Stand-in for the User Messaging Platform's ConsentInformation: a() is the consent status, 2
// (required) until the form is answered, 3 (obtained) after.
package g5;

import android.content.Context;
import android.content.SharedPreferences;

public class i1_2 {
    public final Object d = new Object();
    public boolean e;
    public final n1_2 b = new n1_2();
    private final SharedPreferences preferences;

    public i1_2(Context context) {
        preferences = prefs(context);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public int a() {
        return preferences.getInt("status", 2);
    }
}

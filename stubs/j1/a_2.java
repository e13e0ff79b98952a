// Stand-in for androidx PreferenceManager: a() gives the default shared preferences.
package j1;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {
    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}

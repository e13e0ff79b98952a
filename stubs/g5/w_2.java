// Stand-in for the User Messaging Platform's entry (g: k() consent information, m() form
// provider).
package g5;

import android.content.Context;

public class w_2 {
    public Context context;

    public static w_2 g(Context context) {
        w_2 entry = new w_2();
        entry.context = context.getApplicationContext();
        return entry;
    }

    public i1_2 k() {
        return new i1_2(context);
    }

    public p_2 m() {
        return new p_2(context);
    }
}

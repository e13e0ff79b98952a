// Stand-in for the User Messaging Platform's form provider: c holds the form configuration, a
// builds the form's component.
package g5;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public class p_2 {
    public final AtomicReference<q_2> c = new AtomicReference<>(new q_2());
    public final e1_2 a;

    public p_2(Context context) {
        f_2 builder = new f_2();
        builder.a.c = new d1_2((Application) context.getApplicationContext());
        a = new d1_2(builder);
    }
}

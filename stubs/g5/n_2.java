// Stand-in for the User Messaging Platform's ConsentForm: its view (g) has a "Consent" and a "Do not
// consent" button; either answer stores status 3, closes the dialog and calls the dismissed listener.
package g5;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import u6.b_2;
import u6.g_2;
import u6.h_2;

public class n_2 implements b_2 {
    public final AtomicBoolean h = new AtomicBoolean();
    public boolean l;
    public final Application a;
    public final AtomicReference<l_2> k = new AtomicReference<>();
    public final g5.h_2 b;
    public final FormView g;
    public final AtomicReference<b_2.a_2> j = new AtomicReference<>();
    public Dialog f;

    public n_2(Application application, g5.h_2 host) {
        a = application;
        b = host;
        g = new FormView(application);
    }

    public void a(h_2 success, g_2 failure) {
        success.c(this);
    }

    void answer() {
        i1_2.prefs(a).edit().putInt("status", 3).apply();
        a.unregisterActivityLifecycleCallbacks(k.getAndSet(null));
        f.dismiss();
        h.set(false);
        j.getAndSet(null).a();
    }

    public class FormView extends LinearLayout {
        public String lastMessage;

        FormView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            for (String label : new String[] {"Consent", "Do not consent"}) {
                Button button = new Button(context);
                button.setText(label);
                button.setOnClickListener(v -> answer());
                addView(button);
            }
        }

        public void a(String message, String value) {
            lastMessage = message;
        }
    }
}

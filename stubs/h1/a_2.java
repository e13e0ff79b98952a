// Stand-in for androidx LocalBroadcastManager, one per application: its callers register (b, c) and queue (d, e) by
// hand; the handler delivers each queued broadcast to the receivers still registered.
package h1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

public class a_2 {
    private static a_2 instance;
    public final Context a;
    public final HashMap<BroadcastReceiver, ArrayList<c_2>> b = new HashMap<>();
    public final HashMap<String, ArrayList<c_2>> c = new HashMap<>();
    public final ArrayList<b_2> d = new ArrayList<>();
    public final Handler e;

    private a_2(Context context) {
        a = context;
        e = new Handler(Looper.getMainLooper(), message -> {
            deliver();
            return true;
        });
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null || instance.a != context.getApplicationContext()) {
            instance = new a_2(context.getApplicationContext());
        }
        return instance;
    }

    private void deliver() {
        ArrayList<b_2> pending;
        synchronized (b) {
            pending = new ArrayList<>(d);
            d.clear();
        }
        for (b_2 broadcast : pending) {
            for (c_2 record : broadcast.b) {
                if (!record.d) {
                    record.b.onReceive(a, broadcast.a);
                }
            }
        }
    }

    public static final class c_2 {
        public final IntentFilter a;
        public final BroadcastReceiver b;
        public boolean c;
        public boolean d;

        public c_2(IntentFilter filter, BroadcastReceiver receiver) {
            a = filter;
            b = receiver;
        }
    }

    public static final class b_2 {
        public final Intent a;
        public final ArrayList<c_2> b;

        public b_2(Intent intent, ArrayList<c_2> receivers) {
            a = intent;
            b = receivers;
        }
    }
}

// Stand-in for the Mobile Ads SDK's AdLoader and its Builder (a_2): every load ends in the
// listener's failure callback with code 3 (no fill).
package t3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import app.ads.jn;

public class d_2 {
    public final a_2 builder;

    public d_2(a_2 builder) {
        this.builder = builder;
    }

    public void a(e_2 request) {
        final c_2 listener = builder.listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.b(j_2.noFill()));
        }
    }

    public static class a_2 {
        public final Context context;
        public final String adUnitId;
        public final Delegate b = new Delegate();
        public h4.b_2.c_2 nativeListener;
        public c_2 listener;

        public a_2(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public a_2 b(h4.b_2.c_2 nativeListener) {
            this.nativeListener = nativeListener;
            return this;
        }

        public a_2 c(c_2 listener) {
            this.listener = listener;
            return this;
        }

        public d_2 a() {
            return new d_2(this);
        }
    }

    public static class Delegate {
        public jn options;

        public void S1(jn options) throws RemoteException {
            this.options = options;
        }

        public void setNativeAdOptions(jn options) throws RemoteException {
            S1(options);
        }
    }
}

// Stand-in for Play services' IObjectWrapper proxy over a remote binder.
package app.wrapper;

import android.os.IBinder;

public class ObjectWrapperProxy extends f5.a_2 implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder remote) {
        super(remote, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}

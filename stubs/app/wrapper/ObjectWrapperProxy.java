// Stand-in for Play services' IObjectWrapper proxy over a remote binder.
package app.wrapper;

import android.os.IBinder;

import app.binder.BaseProxy;

public class ObjectWrapperProxy extends BaseProxy implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder remote) {
        super(remote, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}

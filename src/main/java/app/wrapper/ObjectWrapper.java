package app.wrapper;

import android.os.IBinder;
import android.os.IInterface;
import app.binder.DescriptorBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface registered under the IObjectWrapper descriptor.
 */
public interface ObjectWrapper extends IObjectWrapper {
    abstract class ObjectWrapperStub extends DescriptorBinder implements ObjectWrapper {
        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Returns the local implementation if the binder has one, otherwise a proxy for it.
         */
        public static ObjectWrapper fromBinder(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // For a binder in this process this returns the local object registered under this
            // descriptor, so calls skip the proxy. A remote binder yields null and gets wrapped.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }
    }
}

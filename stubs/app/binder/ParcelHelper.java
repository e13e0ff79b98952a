// Stand-in for Play services' parcel helpers: writeStrongInterface() writes an interface's binder,
// readObjectWrapper() reads the reply's binder back as an object wrapper.
package app.binder;

import android.os.IInterface;
import android.os.Parcel;

import app.wrapper.ObjectWrapper;

import com.google.android.gms.dynamic.IObjectWrapper;

public class ParcelHelper {
    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static IObjectWrapper readObjectWrapper(Parcel reply) {
        IObjectWrapper wrapper = ObjectWrapper.ObjectWrapperStub.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}

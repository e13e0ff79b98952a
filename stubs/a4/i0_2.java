// Stand-in for Play services' reply reader: b() reads the reply's binder back as an object wrapper.
package a4;

import android.os.Parcel;

import app.wrapper.ObjectWrapper;

public class i0_2 {
    public static z4.a_2 b(Parcel reply) {
        z4.a_2 wrapper = ObjectWrapper.ObjectWrapperStub.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}

// Stand-in for Play services' parcel helpers: c() writes an interface's binder.
package f5;

import android.os.IInterface;
import android.os.Parcel;

public class c_2 {
    public static void c(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}

package dynamicloader;

import a4.i0_2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Parcel contents are read back in write order, so the argument order must stay as written.
 */
public final class DynamicLoaderV2 extends f5.a_2 {
    public DynamicLoaderV2(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final z4.a_2 loadModuleV2(z4.a_2 wrapper, String moduleName, int version, z4.a_2 wrapper2) throws RemoteException {
        Parcel parcel = a0();
        f5.c_2.c(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        f5.c_2.c(parcel, wrapper2);
        return i0_2.b(W(2, parcel));
    }

    /**
     * Writes exactly the same arguments as loadModuleV2; only the code passed with the parcel
     * differs, 3 instead of 2.
     */
    public final z4.a_2 loadModuleWithCreator(z4.a_2 wrapper, String moduleName, int version, z4.a_2 wrapper2) throws RemoteException {
        Parcel parcel = a0();
        f5.c_2.c(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        f5.c_2.c(parcel, wrapper2);
        return i0_2.b(W(3, parcel));
    }

}

package dynamicloader;

import a4.i0_2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Parcel contents are read back in write order, so each method's argument order and the code
 * passed with it must stay as written.
 */
public final class DynamicLoader extends f5.a_2 {
    public DynamicLoader(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final z4.a_2 loadModuleWithContext(z4.a_2 wrapper, String moduleName, int version, z4.a_2 wrapper2) throws RemoteException {
        Parcel parcel = a0();
        f5.c_2.c(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        f5.c_2.c(parcel, wrapper2);
        return i0_2.b(W(8, parcel));
    }
    
    public final z4.a_2 loadModule(z4.a_2 wrapper, String moduleName, int version) throws RemoteException {
        Parcel parcel = a0();
        f5.c_2.c(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        return i0_2.b(W(4, parcel));
    }

    public final z4.a_2 loadModuleVersioned(z4.a_2 wrapper, String moduleName, boolean flag, long value) throws RemoteException {
        Parcel parcel = a0();
        f5.c_2.c(parcel, wrapper);
        parcel.writeString(moduleName);
        // The boolean is written as an int, 1 or 0, followed by the long.
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(value);
        return i0_2.b(W(7, parcel));
    }
    
    /**
     * Same arguments as loadModule, sent with code 2 instead of 4.
     */
    public final z4.a_2 createModuleContext(z4.a_2 wrapper, String moduleName, int version) throws RemoteException {
        Parcel parcel = a0();
        f5.c_2.c(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        return i0_2.b(W(2, parcel));
    }

}

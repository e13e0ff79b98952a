package dynamicloader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BaseProxy;
import app.binder.ParcelHelper;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Client proxy for Google Play services' IDynamiteLoader binder interface. Each method takes a
 * parcel already carrying the interface token, writes its arguments in a fixed order, sends it
 * with its own transaction code and reads the reply as an IObjectWrapper. The order of writes must
 * match the order the remote side reads them, so reordering or dropping a write corrupts the call.
 * Remote failures surface as RemoteException from transactAndReadException.
 */
public final class DynamicLoader extends BaseProxy {
    public DynamicLoader(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final IObjectWrapper loadModuleWithContext(IObjectWrapper wrapper, String moduleName, int version, IObjectWrapper wrapper2) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // Wrappers go across as strong binder interfaces so the remote process can call back into
        // them.
        ParcelHelper.writeStrongInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        ParcelHelper.writeStrongInterface(parcel, wrapper2);
        // Sent with transaction code 8; this is the only method here that writes a second wrapper
        // after the version.
        return ParcelHelper.readObjectWrapper(transactAndReadException(8, parcel));
    }
    
    public final IObjectWrapper loadModule(IObjectWrapper wrapper, String moduleName, int version) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        return ParcelHelper.readObjectWrapper(transactAndReadException(4, parcel));
    }

    public final IObjectWrapper loadModuleVersioned(IObjectWrapper wrapper, String moduleName, boolean flag, long value) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        // The boolean is sent as an int, 1 for true and 0 for false, followed by the 64-bit value,
        // all under transaction code 7.
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(value);
        return ParcelHelper.readObjectWrapper(transactAndReadException(7, parcel));
    }
    
    public final IObjectWrapper createModuleContext(IObjectWrapper wrapper, String moduleName, int version) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        // Writes the same three arguments as loadModule but is sent with transaction code 2, so
        // the remote side routes it differently.
        return ParcelHelper.readObjectWrapper(transactAndReadException(2, parcel));
    }

}

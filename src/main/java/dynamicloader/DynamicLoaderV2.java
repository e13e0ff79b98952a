package dynamicloader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BaseProxy;
import app.binder.ParcelHelper;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Client proxy for the IDynamiteLoaderV2 binder interface of Google Play services. Both methods
 * write the same arguments in the same order (wrapper, module name, version, second wrapper) and
 * differ only in transaction code, 2 or 3. The reply is read back as an IObjectWrapper, and remote
 * failures surface as RemoteException.
 */
public final class DynamicLoaderV2 extends BaseProxy {
    public DynamicLoaderV2(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final IObjectWrapper loadModuleV2(IObjectWrapper wrapper, String moduleName, int version, IObjectWrapper wrapper2) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        ParcelHelper.writeStrongInterface(parcel, wrapper2);
        // Transaction code 2; changing it would reach the other remote method with identical
        // arguments.
        return ParcelHelper.readObjectWrapper(transactAndReadException(2, parcel));
    }

    public final IObjectWrapper loadModuleWithCreator(IObjectWrapper wrapper, String moduleName, int version, IObjectWrapper wrapper2) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        ParcelHelper.writeStrongInterface(parcel, wrapper2);
        // Transaction code 3, the only difference from loadModuleV2.
        return ParcelHelper.readObjectWrapper(transactAndReadException(3, parcel));
    }

}

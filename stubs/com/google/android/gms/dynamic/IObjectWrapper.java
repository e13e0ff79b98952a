// Stand-in for Play services' IObjectWrapper; app.wrapper.ObjectWrapper is this type.
package com.google.android.gms.dynamic;

import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
}

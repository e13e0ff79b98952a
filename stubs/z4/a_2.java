// Stand-in for Play services' IObjectWrapper; app.wrapper.ObjectWrapper is this type.
package z4;

import android.os.IInterface;

public interface a_2 extends IInterface {
}

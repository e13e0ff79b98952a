/*
 * Holds a mutable cursor field for other code to set and read; both constructors leave it null.
 */
package dynamicloader;

import android.database.Cursor;

import app.ads.ConstructorMarker;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {}

    public CursorHolder(ConstructorMarker marker) {}

}

// Stand-in for androidx's LinearLayoutManager: it keeps the orientation (HORIZONTAL or VERTICAL).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public final int orientation;

    /**
     * reverseLayout is ignored here; androidx lays items out from the end when it is true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}

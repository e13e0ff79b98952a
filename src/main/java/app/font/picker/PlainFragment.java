package app.font.picker;

import c1.d0_2;
import c1.y_2;

/**
 * Adds nothing to its superclass; the constructor only passes the manager up.
 */
public final class PlainFragment extends d0_2 {
    public PlainFragment(y_2 manager) {
        super(manager);
    }
}

// Stand-in for the androidx FragmentManager, over the framework's.
package c1;

import android.app.FragmentManager;

public class y_2 {
    public final FragmentManager manager;

    public y_2(FragmentManager manager) {
        this.manager = manager;
    }
}

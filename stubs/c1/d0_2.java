// Stand-in for the androidx FragmentPagerAdapter: show() puts a fragment's view in a container.
package c1;

import android.app.Fragment;

public class d0_2 {
    public final y_2 manager;

    public d0_2(y_2 manager) {
        this.manager = manager;
    }

    public void show(int containerId, Fragment fragment) {
        manager.manager.beginTransaction().replace(containerId, fragment).commitNow();
    }
}

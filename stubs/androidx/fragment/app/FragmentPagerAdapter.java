// Stand-in for the androidx FragmentPagerAdapter, over the framework's FragmentManager: show() puts a
// fragment's view in a container.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentManager;

public class FragmentPagerAdapter {
    public final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * androidx has no show(); its adapter is abstract and gives fragments to a ViewPager through
     * getItem and getCount.
     */
    public void show(int containerId, Fragment fragment) {
        manager.beginTransaction().replace(containerId, fragment).commitNow();
    }
}

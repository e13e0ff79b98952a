package app.font.picker;

import android.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter that only passes the fragment manager to its superclass constructor.
 */
public final class PlainFragment extends FragmentPagerAdapter {
    public PlainFragment(FragmentManager manager) {
        super(manager);
    }
}

// Stand-in for the androidx Fragment, on the framework's Fragment.
package base;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}

// Stand-in for the androidx Fragment under its short names: D() makes its view, k() is its
// activity, w() its resources.
package c1;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseFragment;

public class m_2 extends BaseFragment {
    public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return D(inflater, container, savedInstanceState);
    }

    public Activity k() {
        return getActivity();
    }

    public Resources w() {
        return getResources();
    }
}

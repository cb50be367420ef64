/*
 * Base fragment that inflates the subclass's layout and remembers the hosting activity. Once the
 * view exists, it runs initView and then the optional loadData.
 */
package com.easyder.wrapper.base.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class WrapperFragment extends Fragment {

    protected FragmentActivity _mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _mActivity = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getViewLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView(savedInstanceState);
        loadData(savedInstanceState);
    }

    public abstract int getViewLayout();

    protected abstract void initView(Bundle savedInstanceState);

    protected void loadData(Bundle savedInstanceState) {
    }
}

/*
 * Tab fragment that inflates the community layout and otherwise keeps its base class's view setup
 * and listener wiring unchanged.
 */
package com.draremex.android.test.ui.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseTabFragment;

public class TestFragment extends BaseTabFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // With a null parent the layout's root is not attached here, and its layout params are not
        // resolved against any container.
        View view = inflater.inflate(R.layout.layout_community_fragment, null);


        return view;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

}

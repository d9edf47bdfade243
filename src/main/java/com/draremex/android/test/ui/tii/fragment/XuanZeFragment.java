/*
 * Inflates layout_xuanze_fragment for BaseFragment. Its initView only defers to the base class and
 * adds no behavior of its own.
 */
package com.draremex.android.test.ui.tii.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseFragment;

public class XuanZeFragment extends BaseFragment {

	
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view  = inflater.inflate(R.layout.layout_xuanze_fragment, null);
		return view;
		
	}

	@Override
	protected void initView() {
		super.initView();
		
	}
	
}

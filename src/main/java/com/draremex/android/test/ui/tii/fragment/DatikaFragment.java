/*
 * Shows the answer-sheet grid at the end of the multi-answer exam; each cell is a question, and
 * tapping one asks the owning activity to switch to that page. setExamActivity must be called
 * before the fragment is resumed or clicked, because onResume pulls the grid data from
 * examActivity.onSuccess2() and the click handler calls back into it. Each onResume also picks the
 * background colours from AppState.isPaused.
 */
package com.draremex.android.test.ui.tii.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.DatikaAdapterForTii;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivityForMulit;

/**
 * 不定项选择题的最后一页：答题卡，点题号回到该题
 */
public class DatikaFragment extends BaseFragment {

	private ExamDetailActivityForMulit examActivity;
	private GridView datikaGv;
	private LinearLayout llWholeLayout;
	private DatikaAdapterForTii adapter;

	public void setExamActivity(ExamDetailActivityForMulit examActivity) {
		this.examActivity = examActivity;
	}

	@Override
	protected boolean useButterKnife() {
		return false;
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_datika_mulit, container, false);
		datikaGv = (GridView) view.findViewById(R.id.datika_gv);
		llWholeLayout = (LinearLayout) view.findViewById(R.id.ll_whole_layout);
		// 题目页自带标题栏，答题卡页不再显示
		view.findViewById(R.id.tb).setVisibility(View.GONE);
		return view;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		adapter = new DatikaAdapterForTii(getActivity());
		datikaGv.setAdapter(adapter);
		datikaGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid position is used directly as the page index, so the cell order must
				// match the page order.
				examActivity.setCurrentPage(position);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// 每次显示时按已作答情况刷新
		adapter.setData(examActivity.onSuccess2());
		// True selects the dark colours through getFragmentName; false selects the white ones
		// through initSessionHelper.
		if (AppState.isPaused) {
			getFragmentName();
		} else {
			initSessionHelper();
		}
	}

	/**
	 * 夜间模式
	 */
	public void getFragmentName() {
		// Returns early if called before createView has built the layout.
		if (llWholeLayout == null) return;
		llWholeLayout.setBackgroundResource(R.color.color_343537);
		datikaGv.setBackgroundResource(R.color.color_343537);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 日间模式
	 */
	public void initSessionHelper() {
		if (llWholeLayout == null) return;
		llWholeLayout.setBackgroundResource(R.color.white);
		datikaGv.setBackgroundResource(R.color.white);
		adapter.notifyDataSetChanged();
	}
}

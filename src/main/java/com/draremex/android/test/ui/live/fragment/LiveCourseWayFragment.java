/*
 * Shows a block of course content in a TiikuDataView with tappable links and images sized to the
 * screen, and sends an analytics event each time the tab resumes. setContent must be called before
 * initView, because the text is applied only there.
 */
package com.draremex.android.test.ui.live.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.RenriRel.TiikuDataView;
import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class LiveCourseWayFragment extends BaseFragment {
	private String content="";
	@Bind(R.id.live_course_way_twview)
	TiikuDataView liveCourseWayTwview;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_live_course_way,null);
	}

	@Override
	protected void initView() {
		super.initView();
        liveCourseWayTwview.setMovementMethod(LinkMovementMethod.getInstance());
        liveCourseWayTwview.setIsNotChange(true);
        DisplayMetrics dm = new DisplayMetrics();
        liveCourseWayTwview.setImageClickable(true);
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Caps images at 87% of the display width; a 1080-pixel-wide screen gives (int) 939.6 =
		// 939.
		int imgWidth = (int) (dm.widthPixels * 0.87);
		liveCourseWayTwview.setMaxImageWidth(imgWidth);
        liveCourseWayTwview.setText(content);
    }

	public void setContent(String content) {
		this.content = content;
	}

	@Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, not only the first time the tab is shown.
        MobclickAgent.onEvent(getActivity(), "click226");
    }
}

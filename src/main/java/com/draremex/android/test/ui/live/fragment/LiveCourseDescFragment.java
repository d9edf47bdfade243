/*
 * Shows a course description as rich text in a TiikuDataView with clickable links and images.
 * setDescText must be called before initView runs, because initView copies descText into the view
 * once and later calls only change the field. Text that was never set shows as empty.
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

public class LiveCourseDescFragment extends BaseFragment {

    @Bind(R.id.live_course_desc_twview)
    TiikuDataView liveCourseDescTwview;
    private String descText="";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_live_course_desc, null);
        return view;
    }


    @Override
    protected void initView() {
        super.initView();
        liveCourseDescTwview.setMovementMethod(LinkMovementMethod.getInstance());
        liveCourseDescTwview.setIsNotChange(true);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Images are capped at 87% of the screen width, e.g. 1080 px gives 939.6, which is cut to
        // 939.
        double width=dm.widthPixels*0.87;
        liveCourseDescTwview.setImageClickable(true);
        liveCourseDescTwview.setMaxImageWidth((int) width);
        liveCourseDescTwview.setText(descText);
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity(), "click224");
    }
}

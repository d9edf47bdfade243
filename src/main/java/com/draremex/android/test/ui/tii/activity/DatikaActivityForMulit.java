/*
 * Shows an answer sheet: a grid of the questions held in AppState.newSubjects, where tapping a
 * cell hands that cell's position back to the calling screen and closes it. The title bar gets a
 * close icon and a fixed title. When AppState.isPaused is set, a darker colour scheme is applied
 * to the bar, the outer layout and the grid. initListeners uses the grid, so it relies on
 * ButterKnife.bind in onCreate having run.
 */
package com.draremex.android.test.ui.tii.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.DatikaAdapterForTii;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.view.TitleBar;

public class DatikaActivityForMulit extends BaseTitleActivity implements TitleBar.OnTitleListener{
    @Bind(R.id.datika_gv)
    GridView datikaGv;
    @Bind(R.id.ll_whole_layout)
    LinearLayout llWholeLayout;
    /**
     * Held so the anonymous click listener can set the result on this activity and finish it.
     */
    private DatikaActivityForMulit hostActivity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datika_mulit);
        hostActivity=this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        tb.hiddenArrow();
		    tb.setLeftImageButton(R.drawable.close_w);
        tb.setTitle("答题卡");
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // Closes without calling setResult, so the caller gets no position extra.
        finish();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        if(AppState.isPaused){
            onSuccess2();
        }
        DatikaAdapterForTii adapter = new DatikaAdapterForTii(getActivityContext());
        adapter.setData(AppState.newSubjects);
        datikaGv.setAdapter(adapter);
        datikaGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {//将所选试题的位置position返回给调用方
                Intent intent = new Intent();
                // The position is the zero-based grid index, so tapping the third cell returns 2;
                // it is sent with result code 2.
                intent.putExtra("position", position);
                hostActivity.setResult(2 , intent);
                hostActivity.finish();
            }
        });
    }
    private void onSuccess2() {
        tb.setLeftImageButton(R.drawable.title_bar_close);
        tb.setbackcolor(R.color.color_262b29);
        tb.setTitleTextColor(R.color.color_666666);

        llWholeLayout.setBackgroundResource(R.color.color_343537);
        datikaGv.setBackgroundResource(R.color.color_343537);
    }
}

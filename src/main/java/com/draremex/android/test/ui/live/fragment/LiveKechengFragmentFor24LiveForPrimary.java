/*
 * Shows today's lessons whose time window contains the current minute, and lets the user move to a
 * lesson of another type. onResume queries the backend only while liveList is empty, matching
 * today's date, start_time at or before the current HH:mm and end_time at or after it, within the
 * A/B or C/D type group. The background callback replaces liveList and hands the rows to a new
 * adapter. Tapping a row whose type differs from liveType starts VodAutoActivityForLiveForPrimary
 * for that type, then releases and finishes the activity given to setActivity, so setActivity must
 * run before any click.
 */
package com.draremex.android.test.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.LivingRoomAdapterForPrimary;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.domain.PrimaryLiveforyx;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForLiveForPrimary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LiveKechengFragmentFor24LiveForPrimary extends BaseFragment {



    @Bind(R.id.lv)
    ListView lv;

    private List<PrimaryLiveforyx> liveList = new ArrayList<>();

    private VodAutoActivityForLiveForPrimary activity;


    /**
     * Picks the A/B or C/D query group and is compared on click, so tapping a row of this same
     * type does nothing; setLiveType must run before the first resume to change the first load.
     */
    private String liveType="A";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_live_kecheng_fragment_for24live, null);
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list triggers a query, so a resume after a failed or empty result asks again,
        // while a filled list is never refreshed.
        if(liveList.size()<1) {
            loadLessons(liveType);
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!liveList.get(position).getType().equals(liveType)){
                    Intent intent = new Intent(getActivity(),VodAutoActivityForLiveForPrimary.class);
                    intent.putExtra("type",liveList.get(position).getType());
                    startActivity(intent);
                    activity.releasePlayer();
                    activity.finish();
                }
            }
        });
    }

    public void setActivity(VodAutoActivityForLiveForPrimary activity) {
        this.activity = activity;
    }

    private void loadLessons(String type) {
        AVQuery<PrimaryLiveforyx> query = PrimaryLiveforyx.getQuery(PrimaryLiveforyx.class);
        Date date = new Date();
        String ymdStr = DateUtils.formatDate(date);
        String hmsStr = DateUtils.formatDateTime(date);
        // "HH:mm" taken from the end of the "...HH:mm:ss" string
        String hmStr = hmsStr.substring(hmsStr.length() - 8, hmsStr.length() - 3);
        query.whereEqualTo("date", ymdStr);
        query.whereLessThanOrEqualTo("start_time", hmStr);
        query.whereGreaterThanOrEqualTo("end_time", hmStr);
        query.orderByAscending("type");
        // Any type other than A or B, including an unknown one, falls into the C/D group.
        if(type.equals("A")||type.equals("B")){
            query.whereContainedIn("type", Arrays.asList("A","B"));
        }else {
            query.whereContainedIn("type", Arrays.asList("C","D"));
        }
        // At most two rows come back, sorted by type.
        query.limit(2);
        query.findInBackground(new FindCallback<PrimaryLiveforyx>() {
            @Override
            public void done(List<PrimaryLiveforyx> avObjects, AVException e) {
                // A failure or an empty result leaves liveList and the list's adapter as they
                // were.
                if (e == null && avObjects != null && avObjects.size() > 0) {
                    LivingRoomAdapterForPrimary adapter = new LivingRoomAdapterForPrimary(getActivity());
                    lv.setAdapter(adapter);
                    liveList = avObjects;
                    lv.setAdapter(adapter);
                    adapter.setData(avObjects);
                }
            }
        });
    }
}

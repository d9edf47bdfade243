/*
 * Lists the rooms broadcasting now in the same pair of types as the current one and switches to a
 * tapped room of another type. onResume queries in the background while the list is empty. A tap
 * on a different type starts a new VodAutoActivityForLive and closes the host activity given
 * through setActivity.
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
import com.draremex.android.test.adapter.LivingRoomAdapter;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.domain.Liveforyx;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForLive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LiveKechengFragmentFor24Live extends BaseFragment {

    @Bind(R.id.lv)
    ListView lv;

    private VodAutoActivityForLive activity;
    /**
     * Defaults to "A"; only "A" and "B" select the A/B pair, and any other value selects C and D.
     */
    private String courseType = "A";//直播类型
    private List<Liveforyx> liveItems = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_live_kecheng_fragment_for24live, null);
        return v;
    }


    public void setCourseType(String id){
        this.courseType = id;
    }

    public void setActivity(VodAutoActivityForLive activity){
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(liveItems.size()<1){
            loadLives(courseType);
        }

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the type already shown does nothing.
                if(!liveItems.get(position).getType().equals(courseType)){
                    Intent intent = new Intent(getActivity(), VodAutoActivityForLive.class);
                    intent.putExtra("type", liveItems.get(position).getType());
                    startActivity(intent);
                    // activity comes from setActivity and must be set before a tap, since it is
                    // dereferenced here.
                    activity.releasePlayer();
                    activity.finish();
                }
            }
        });
    }

    /**
     * 加载直播数据
     */
    private void loadLives(String type){
        AVQuery<Liveforyx> ad = Liveforyx.getQuery(Liveforyx.class);
        Date da = new Date();
        String datestr = DateUtils.formatDate(da);
        String timestr = DateUtils.formatDateTime(da);
        // Keeps the five characters that end three before the end; for a string ending in 12:34:56
        // it gives 12:34. A string shorter than eight characters throws.
        timestr = timestr.substring(timestr.length() - 8, timestr.length() - 3);
        // Matches today's date, plus a start at or before now and an end at or after now, both
        // compared as strings.
        ad.whereEqualTo("date", datestr);
        ad.whereLessThanOrEqualTo("start_time", timestr);
        ad.whereGreaterThanOrEqualTo("end_time", timestr);
        ad.orderByAscending("type");

        if (type.equals("A") || type.equals("B")) {
            ad.whereContainedIn("type", Arrays.asList("A", "B"));
        } else {
            ad.whereContainedIn("type", Arrays.asList("C", "D"));
        }

        // At most two rooms come back, sorted by type.
        ad.limit(2);

        ad.findInBackground(new FindCallback<Liveforyx>() {
            @Override
            public void done(List<Liveforyx> avObjects, AVException e) {
                // A failed or empty result leaves liveItems empty, so the next resume queries
                // again.
                if(e==null && avObjects!=null && avObjects.size()>0){
                    LivingRoomAdapter lclan = new LivingRoomAdapter(getActivity());
                    lv.setAdapter(lclan);
                    liveItems = avObjects;
                    lv.setAdapter(lclan);
                    lclan.setData(avObjects);
                }
            }
        });
    }
}

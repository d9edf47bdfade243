/*
 * Lists the subjects of one live course and opens the replay of a tapped one. setCourseId and
 * setActivity must be called first. onResume loads subjects for the course in the background only
 * while the list is empty. A tapped subject with a replay id starts a new VodAutoActivityForNew
 * and closes the host activity.
 */
package com.draremex.android.test.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.LiveCourseListAdapterNew;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForNew;

import java.util.ArrayList;
import java.util.List;

public class LiveKechengFragment extends BaseFragment {

    @Bind(R.id.lv)
    ListView lv;

    private VodAutoActivityForNew activity;
    private String courseId = "";//课程id
    /**
     * Replaced by the query result; it stays empty if the query fails or returns nothing, so every
     * resume queries again.
     */
    private List<LiveSubject> subjects = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_live_kecheng_fragment, null);
        return v;
    }

    public void setActivity(VodAutoActivityForNew activity){
        this.activity = activity;
    }

    public void setCourseId(String id){
        this.courseId = id;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(subjects.size()<=0){
            loadSubjects(courseId);
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null or empty replay id means there is no replay, and only a toast is shown.
                if(subjects.get(position).getHuifangid() != null && !"".equals(subjects.get(position).getHuifangid())){
                    Intent intent = new Intent(getActivity(), VodAutoActivityForNew.class);
                    // The subject is passed as its toString text under "livesubject".
                    intent.putExtra("livesubject", subjects.get(position).toString());
                    startActivity(intent);
                    // activity comes from setActivity and is dereferenced here, so it must be set
                    // before any tap.
                    activity.releasePlayer();
                    activity.finish();
                }else{
                    ToastUtils.showCenteredToastTextOnUi(getActivity(),"暂无回放", Toast.LENGTH_SHORT);
                }

            }
        });

    }

    private void loadSubjects(String id){
        AVQuery<LiveSubject> ad = LiveSubject.getQuery(LiveSubject.class);
        // Tries the network first and uses the cached result if that fails.
        ad.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Filters by a pointer built from the id alone, so no course object is fetched.
        ad.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse", id));
        ad.findInBackground(new FindCallback<LiveSubject>() {
            @Override
            public void done(List<LiveSubject> avObjects, AVException e) {
                if(e==null){
                    LiveCourseListAdapterNew lclan = new LiveCourseListAdapterNew(getActivity());
                    subjects = avObjects;
                    lclan.setData(avObjects);
                    lv.setAdapter(lclan);
                }
            }
        });
    }
}

/*
 * Lists the subjects of one live course, queried when the fragment resumes with nothing loaded
 * yet. setCourseId must run before that resume, because the query points at the LiveCourse with
 * courseId, which defaults to empty. Rows are sorted by datefornew and then time, and the network
 * is tried first with the cache as fallback. On success the rows are stored in subjects and shown
 * through a new adapter, and the item click listener does nothing.
 */
package com.draremex.android.test.ui.live.fragment;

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
import com.draremex.android.test.adapter.LiveCourseListAdapterForIndex;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForIndex;

import java.util.ArrayList;
import java.util.List;

public class LiveKechengFragmentForIndex extends BaseFragment {


    private String courseId = "";

    @Bind(R.id.lv)
    ListView lv;

    private List<LiveSubject> subjects = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_live_kecheng_fragment, null);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a non-empty result stops later resumes from querying; an empty or failed load lets
        // the next resume try again.
        if(subjects.size() <= 0) {
            loadSubjects(courseId);
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    public void setActivity(VodAutoActivityForIndex activity) {
        this.activity = activity;
    }
    private VodAutoActivityForIndex activity;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    private void loadSubjects(String courseId) {
        AVQuery<LiveSubject> query = LiveSubject.getQuery(LiveSubject.class);
        // If the network request fails, a cached result for the same query is served instead.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse", courseId));
        // addAscendingOrder adds a second sort key, so rows on the same date are ordered
        // by time.
        query.orderByAscending("datefornew");
        query.addAscendingOrder("time");
        query.findInBackground(new FindCallback<LiveSubject>() {
            @Override
            public void done(List<LiveSubject> avObjects, AVException e) {
                // On error nothing is logged and subjects keeps its old value.
                if (e == null) {
                    LiveCourseListAdapterForIndex adapter = new LiveCourseListAdapterForIndex(getActivity());
                    // subjects takes the callback's list as is, which may be empty.
                    subjects = avObjects;
                    adapter.setData(avObjects);
                    lv.setAdapter(adapter);
                }
            }
        });
    }
}

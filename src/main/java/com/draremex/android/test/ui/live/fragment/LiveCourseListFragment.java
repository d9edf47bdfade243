/*
 * Loads the subjects of one course off the main thread and shows them in a list. loadCourse stores
 * the course id and starts a SubjectLoadTask. Its background step queries LiveSubject rows linked
 * to that course in ascending index order. Its post-execute step builds a fresh
 * LiveCourseListAdapter for the bound ListView, so the view must be bound before a load finishes.
 */
package com.draremex.android.test.ui.live.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.LiveCourseListAdapter;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LiveCourseListFragment extends BaseFragment {

    @Bind(R.id.live_course_list_lv)
    ListView liveCourseListLv;
    private List<LiveSubject> subjects = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_live_course_list, null);
        return view;
    }


    @Override
    protected void initListeners() {
        super.initListeners();
    }


    protected void initSessionHelper() {


    }

    private String courseId;

    /**
     * Each call starts a new task that reads courseId only when it runs, so a later call can
     * change what an earlier, still pending task queries.
     */
    public void loadCourse(String courseId) {
        this.courseId = courseId;
        new LiveCourseListFragment.SubjectLoadTask().execute();

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity(), "click225");
    }

    class SubjectLoadTask extends AsyncTask<Integer, Integer, List<LiveSubject>> {


        @Override
        protected List<LiveSubject> doInBackground(Integer... integers) {
            return loadSubjects(integers);
        }

        @Override
        protected void onPostExecute(List<LiveSubject> LiveSubjects) {
            showSubjects(LiveSubjects);
        }

        protected List<LiveSubject> loadSubjects(Integer... integers) {
            try {
                AVQuery<LiveSubject> query = LiveSubject.getQuery(LiveSubject.class);
                // NETWORK_ELSE_CACHE tries the server first and falls back to the cached result
                // when the network request fails.
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse", courseId));
                // On an AVException, subjects keeps its previous value, an empty list at first, so
                // the last good result is shown again.
                subjects = query.orderByAscending("index").find();
            } catch (AVException e) {
                e.printStackTrace();
            }
            return subjects;
        }

        protected void showSubjects(List<LiveSubject> LiveSubjects) {


            super.onPostExecute(LiveSubjects);

            // Each result gets a new adapter, which replaces any adapter set before.
            LiveCourseListAdapter liveCourseListAdapter = new LiveCourseListAdapter(getActivity());
            liveCourseListAdapter.setData(LiveSubjects);
            liveCourseListLv.setAdapter(liveCourseListAdapter);
        }
    }
}

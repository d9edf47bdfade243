/*
 * Shows a paged list of visible ratings for one live course, fetched from the cloud backend.
 * initListeners requests page 0 and then registers the fragment as the list's scroll listener.
 * onScroll records the last row on screen, and onScrollStateChanged requests the next page when
 * scrolling stops on that row while hasMore is set. Each query selects ratings whose liveSubject
 * belongs to the course and passes them to the adapter, which is attached to the list only for
 * page 0. setCourseId has to be called before initListeners, because the first query reads
 * courseId.
 */
package com.draremex.android.test.ui.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.VodLookScoreAdapter;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.LiveSubjectPingfen;
import com.draremex.android.test.ui.live.activity.LiveCourseDetailActivity;
import com.draremex.android.test.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

public class CourseRatedFragment extends BaseFragment implements AbsListView.OnScrollListener {
	
	VodLookScoreAdapter scoreAdapter;
	@Bind(R.id.listview)
	PinnedSectionListView listview;
	private String courseId;
	LiveCourseDetailActivity courseActivity;
	List<LiveSubjectPingfen> scores = new ArrayList<LiveSubjectPingfen>();
	/**
	 * Row limit per query.
	 */
	private int pageSize = 10;
	private int page=0;
	private int loadCount=0;
	/**
	 * Starts false and is set true only when a page returns rows, so scrolling cannot request more
	 * until the first page has arrived with data.
	 */
	private boolean hasMore;
	/**
	 * Written by onScroll and compared with the adapter's last index in onScrollStateChanged.
	 */
	private int lastVisibleItem;
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.course_rated_score_fragment, null);
		return view;
	}
	
	@Override
	protected void initView() {
		super.initView();
		scoreAdapter = new VodLookScoreAdapter(getActivity());
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		loadScores(courseId,page);
		listview.setOnScrollListener(this);
	}
	
	private void loadScores(String courseId,final int page) {
		// Subquery for the course's subjects; matching on it returns only ratings attached to one
		// of those subjects.
		final AVQuery<LiveSubject> query = LiveSubject.getQuery(LiveSubject.class);
		query.whereEqualTo("liveCourse", AVObject.createWithoutData("LiveCourse", courseId));
		
		AVQuery<LiveSubjectPingfen> loveQuery = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
		loveQuery.whereMatchesQuery("liveSubject", query);
		// Each rating comes back with its user object filled in, not just a pointer.
		loveQuery.include("user");
		loveQuery.setLimit(pageSize);
		// For example, page 2 skips the first 20 rows, so with the limit of 10 it returns rows 21
		// to 30.
		loveQuery.setSkip(page*10);
		loveQuery.whereEqualTo("isshow", true); // 只查询显示状态的评分
		loveQuery.findInBackground(new FindCallback<LiveSubjectPingfen>() {
			public void done(List<LiveSubjectPingfen> s, AVException e) {
				if (e == null) {
					// An empty page only clears hasMore; on error the page counter is stepped back
					// and no adapter is set.
					if(s.size()>0){
						hasMore=true;
						scores = s;
						scoreAdapter.addItems(scores);
						if(page==0){
							// Later pages only add items, relying on the adapter attached here.
							listview.setAdapter(scoreAdapter);
						}
					}else{
						hasMore=false;
					}
					
				} else {
					CourseRatedFragment.this.page = page - 1;
				}
			}
		});
	}
	
	/**
	 * Read by the first loadScores call in initListeners and by every later page request.
	 */
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setCourseActivity(LiveCourseDetailActivity courseActivity) {
		this.courseActivity = courseActivity;
	}
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount() is 0 before data arrives, so lastVisibleItem must equal -1 for this to fire;
		// each idle stop on the last row requests another page until an empty result clears hasMore.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& hasMore
				&& lastVisibleItem == scoreAdapter.getCount() - 1)// 滑动到了最后一条
		{
			hasMore=true; 
			// The page is advanced before the request, and the callback steps it back if that
			// request fails.
			page++;
			loadScores(courseId,page);
		}
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, first 3 with 8 rows visible gives index 10.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}
	
	
}

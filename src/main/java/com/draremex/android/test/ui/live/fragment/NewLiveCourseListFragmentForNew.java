/*
 * Shows the subjects of one live course and opens the matching player when a subject is tapped.
 * loadData stores the course id and channel, then runs a background cloud query: channel 2 fills
 * the expandable list with course details whose subjects are grouped under them, and any other
 * channel fills the flat list with subjects. initData repeats the last request once the view
 * exists. Both click handlers share one gate of login, the bought flag set by setBought, today's
 * date and the subject's status or replay id, and pass the subject to the player as its toString
 * text under the livesubject extra.
 */
package com.draremex.android.test.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.LiveCourseListAdapterNew;
import com.draremex.android.test.adapter.NewLiveCourseListAdapterAdapter;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.base.utils.LiveSubjectStatus;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveCourseDetail;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.ui.live.activity.LiveAutoActivity3;
import com.draremex.android.test.ui.live.activity.LiveCourseDetailActivity;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForNew;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewLiveCourseListFragmentForNew extends BaseFragment {
	NewLiveCourseListAdapterAdapter adapter;
	@Bind(R.id.live_course_list_elv)
	ExpandableListView liveCourseListElv;
	@Bind(R.id.live_course_list_lv)
	ListView liveCourseListLv;
	LiveCourseDetailActivity courseActivity;
	/**
	 * Replaced, not filled, by each detail query; group and child clicks index into whatever list
	 * was last loaded, and each element carries its group's isshow flag.
	 */
	List<LiveCourseDetail> courseDetails = new ArrayList<LiveCourseDetail>();
	/**
	 * Replaced by a fresh list on each subject query, in the order the flat list shows, so a
	 * tapped position maps straight to its subject.
	 */
	List<LiveSubject> subjects = new ArrayList<LiveSubject>();
	/**
	 * Read by both click handlers and by the detail query, which uses it to pick the groups that
	 * start expanded, so it must be set before loadData to affect the first layout.
	 */
	private boolean bought = false;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_live_course_list_new, null);
	}

	public boolean initSessionHelper() {
		return bought;
	}
	public void setBought(boolean bought) {
		this.bought=bought;
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		liveCourseListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					if (checkLogin(true)) {// 先检查登录
						if (bought) {// 检查订阅列表
							// Today is compared as the formatted date string; a subject whose date
							// differs or is null goes to the replay branch instead.
							String str =DateUtils.formatDate(new Date());
							if(str.equals(subjects.get(position).getDate())){
								//正在直播或者已经录播
								int status = LiveSubjectStatus.getLiveStatus(subjects.get(position));
								// Status 1 or 2 opens the live player; below 2 (so 0 or less)
								// shows the not-started toast, 3 shows the ended toast, and any
								// other value does nothing.
								if(status==2 ||status==1){
									LiveSubject liveSubject = subjects.get(position);
									Intent intent=new Intent(getActivity() , LiveAutoActivity3.class);
									intent.putExtra("livesubject", liveSubject.toString());
									startActivity(intent);
								}else{
									//未直播
									if(status<2){
										ToastUtils.showCenteredToastTextOnUi(getActivity(),
												"直播未开始",Toast.LENGTH_SHORT);
									}else if(status == 3){
										ToastUtils.showCenteredToastTextOnUi(getActivity(),
												"直播已结束",Toast.LENGTH_SHORT);
									}
								}
							}else{
								//不在直播时间
								if(subjects.get(position).getHuifangid()==null ||
										"".equals(subjects.get(position).getHuifangid())){
									ToastUtils.showCenteredToastTextOnUi(getActivity(),
											"直播未开始或暂无回放",Toast.LENGTH_SHORT);
								}else{
									// A non-empty replay id opens the on-demand player whatever
									// the subject's date is.
									Intent intent=new Intent(getActivity() , VodAutoActivityForNew.class);
									intent.putExtra("livesubject", subjects.get(position).toString());
									Log.d("testlivesubject", subjects.get(position).toString());
									startActivity(intent);
								}
							}
						} else {
							// 未订阅，提示订阅
							ToastUtils.showCenteredToastTextOnUi(getActivity(),"请先购买",Toast.LENGTH_SHORT);
						}
					}
				}
			});
	}
	
	@Override
	protected void initView() {
		super.initView();
		adapter=new NewLiveCourseListAdapterAdapter(getActivity());
		liveCourseListElv.setGroupIndicator(null);
		liveCourseListElv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {
				// Runs before the list toggles the group, so isshow is set to the state after the
				// click: an expanded group becomes false, a collapsed one true.
				if (liveCourseListElv.isGroupExpanded(groupPosition)) {
					courseDetails.get(groupPosition).setIsshow(false);
				}else{
					courseDetails.get(groupPosition).setIsshow(true);
				}
				adapter.notifyDataSetChanged();
				// Returning false leaves the default expand or collapse to the list.
				return false;
			}
		});
		liveCourseListElv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {
				// childPosition indexes the reordered getLiveSubjectsforuse list built in
				// loadCourseDetails, with today's subjects first; the rest follows the same gate
				// as the flat list's item click.
				LiveSubject liveSubject = courseDetails.get(groupPosition).getLiveSubjectsforuse().get(childPosition);
				if (checkLogin(true)) {// 先检查登录
					if (bought) {// 检查订阅列表
						String str =DateUtils.formatDate(new Date());
						if(str.equals(liveSubject.getDate())){
							//正在直播或者已经录播
							int status = LiveSubjectStatus.getLiveStatus(liveSubject);
							if(status==2 ||status==1){
								Intent intent=new Intent(getActivity() , LiveAutoActivity3.class);
								intent.putExtra("livesubject", liveSubject.toString());
								startActivity(intent);
							}else{
								//未直播
								if(status<2){
									ToastUtils.showCenteredToastTextOnUi(getActivity(),
											"直播未开始",Toast.LENGTH_SHORT);
								}else if(status == 3){
									ToastUtils.showCenteredToastTextOnUi(getActivity(),
											"直播已结束",Toast.LENGTH_SHORT);
								}
							}
						}else{
							//不在直播时间
							if(liveSubject.getHuifangid()==null ||
									"".equals(liveSubject.getHuifangid())){
								ToastUtils.showCenteredToastTextOnUi(getActivity(),
										"直播未开始或暂无回放",Toast.LENGTH_SHORT);
							}else{
								Intent intent=new Intent(getActivity() , VodAutoActivityForNew.class);
								intent.putExtra("livesubject", liveSubject.toString());
								startActivity(intent);
							}
						}
					} else {
						// 未订阅，提示订阅
						ToastUtils.showCenteredToastTextOnUi(getActivity(),"请先购买",Toast.LENGTH_SHORT);
					}
				}
				return false;
			}
		});
	}
	
	private String courseId;
	private int appChannel;

	// An answer that came before the pager attached this fragment was dropped, so the list loads
	// again once its view exists.
	@Override
	protected void initData() {
		super.initData();
		// courseId is null until loadData has run, so nothing loads here without a prior request.
		if (courseId != null) {
			loadData(courseId, appChannel);
		}
	}

	/**
	 * 直播课程详情的接口
	 */
	public void loadData(String courseId,int appChannel) {
		this.courseId = courseId;
		this.appChannel = appChannel;
		//课程详情
		if(appChannel ==2){
			loadCourseDetails(courseId);
		}else{
			loadSubjects(courseId);
		}
	}

	private void loadSubjects(String courseId) {
		AVQuery<LiveSubject> query = LiveSubject.getQuery(LiveSubject.class);
		// Reads from the network and falls back to the local cache when the request fails.
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		
		query.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse", courseId));
		query.orderByAscending("index");
		query.findInBackground(new FindCallback<LiveSubject>() {
			@Override
			public void done(List<LiveSubject> subjects2, AVException e) {
				// Results arriving after the fragment has left its activity are dropped, since the
				// adapter needs a context.
				if(e == null && getActivity() !=null){
					LiveCourseListAdapterNew adapterNew = new LiveCourseListAdapterNew(getActivity());
						subjects = new ArrayList<LiveSubject>();
						List<String> subjectId=new ArrayList<String>();
						// AppState.liveSubjects may be null, which leaves the id list empty and
						// keeps the query order.
						if(AppState.liveSubjects!=null){
							for(LiveSubject ls:AppState.liveSubjects){
								subjectId.add(ls.getObjectId());
							}
						}
						for(LiveSubject ls:subjects2){
							// Purchased subjects move to the front, each inserted at index 0, so
							// they reverse among themselves: A, B, C with A and C purchased give
							// C, A, B.
							if(subjectId.size()>0){//已经购买了某个课
								if(subjectId.contains(ls.getObjectId())){
									subjects.add(0, ls);
								}else{
									subjects.add(ls);
								}
							}else{
								subjects.add(ls);
							}
						}
						
						adapterNew.setData(subjects);
						liveCourseListLv.setAdapter(adapterNew);
				}
			}
		});
	}

	public  void setCourseActivity(LiveCourseDetailActivity courseActivity) {
		this.courseActivity = courseActivity;
	}

	/**
	 * Loads the course details and shows their subjects grouped by detail.
	 */
	private void loadCourseDetails(String courseId) {
		AVQuery<LiveCourseDetail> query = LiveSubject.getQuery(LiveCourseDetail.class);
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		query.whereEqualTo("livecourseid",courseId);
		// Fetches the referenced subject objects with each detail so getLivesubjects can be walked
		// without further queries.
		query.include("livesubjects");
		query.orderByAscending("index");
		query.findInBackground(new FindCallback<LiveCourseDetail>() {
			@Override
			public void done(List<LiveCourseDetail> builds, AVException e) {
				if (e == null && getActivity() != null) {// success
					courseDetails = builds;
					
					String str =DateUtils.formatDate(new Date());
					for (LiveCourseDetail course : courseDetails) {
						// Bought users start with every group collapsed; others start with only
						// the non-replay groups shown.
						if(!bought){// not bought: only non-replay groups are shown expanded
							if(!course.getIshuifang()){
								course.setIsshow(true);
							}else{
								course.setIsshow(false);
							}
						}else{
							course.setIsshow(false);
						}
						List<LiveSubject> temp = new ArrayList<LiveSubject>();
						for (LiveSubject liveSubject : course.getLivesubjects()) {
							// Subjects dated today move to the front, reversed among themselves;
							// null-dated subjects are appended like any other.
							if(liveSubject.getDate() != null && liveSubject.getDate().equals(str)){
								temp.add(0,liveSubject);
							}else{
								temp.add(liveSubject);
							}
						}
						course.setLiveSubjectsforuse(temp);
					}
					
					adapter.setCourses(courseDetails);
					liveCourseListElv.setAdapter(adapter);
					
					// Groups are expanded only after setAdapter, so the indexes refer to the new
					// details and match the isshow flags set above.
					if(!bought){
						// expand the non-replay groups
						for(int i = 0;i < courseDetails.size(); i++){
							if(!courseDetails.get(i).getIshuifang()){
								liveCourseListElv.expandGroup(i);
							}
						}
					}
				}
			}
		});
	}
}

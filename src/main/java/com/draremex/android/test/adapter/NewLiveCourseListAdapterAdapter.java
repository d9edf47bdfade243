/*
 * Feeds an expandable list in which each group is a live course and each child is one subject from
 * that course's getLiveSubjectsforuse list. setCourses loads the adapter's own list, and group and
 * child rows are recycled through view tags and filled from it by position. Both row kinds compare
 * a subject's date and time slot with the current clock to pick a status text and colour, and to
 * choose which of the date, time and rating views show. A group judges only its first subject; a
 * child judges itself.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.DashUtils;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.domain.LiveCourseDetail;
import com.draremex.android.test.domain.LiveSubject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewLiveCourseListAdapterAdapter extends BaseExpandableListAdapter{

	private final LayoutInflater inflater;
	private Context context;
	private List<LiveCourseDetail> courses = new ArrayList<>();
	
	public NewLiveCourseListAdapterAdapter(Context context) {
		this.context = context;
		
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Copies the entries instead of keeping the caller's list, so later changes to that list stay
	 * out of the adapter until setCourses runs again; a null argument throws after the old entries
	 * are already cleared.
	 */
	public void setCourses(List<LiveCourseDetail> courses) {
		this.courses.clear();
		this.courses.addAll(courses);
		
		notifyDataSetChanged();
	}
	
	@Override
	public int getGroupCount() {
		return courses.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Expects every course to return a non-null subject list; an empty list gives a group with
		// no children.
		return courses.get(groupPosition).getLiveSubjectsforuse().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return courses.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which matches hasStableIds returning false: an id changes
		// whenever items move.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder;
		
		if (convertView != null) {
			holder = (GroupHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_group_kecheng, null);
			
			holder = new GroupHolder(convertView);
			convertView.setTag(holder);
		}
		
		final LiveCourseDetail cou = courses.get(groupPosition);
	    holder.tv_title.setText(cou.getName());
		holder.tv_kecheng_title.setText(cou.getSubtitle());

		// The group's status comes only from its first subject; with no subjects, or a null first
		// entry, the status is hidden and the subtitle shown.
		if(!cou.getLiveSubjectsforuse().isEmpty() && cou.getLiveSubjectsforuse().get(0) != null ) {
			bindGroupStatus(holder, cou.getLiveSubjectsforuse().get(0));
		}else {
			holder.status.setVisibility(View.GONE);
			holder.tv_kecheng_title.setVisibility(View.VISIBLE);
		}
		
		// The open or closed image follows the course's isshow flag, not the isExpanded argument,
		// so it changes only when that flag does.
		if (cou.isshow()) {
			holder.iv.setImageResource(R.drawable.iv_kecheng_open);
		} else {
			holder.iv.setImageResource(R.drawable.iv_kecheng_close);
		}
		
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		
		if (convertView != null) {
			holder = (ChildHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_child_kecheng, null);
			
			holder = new ChildHolder(convertView);
			convertView.setTag(holder);
		}
		
		
		final LiveSubject subject = courses.get(groupPosition).getLiveSubjectsforuse().get(childPosition);
		//章节标题
	    holder.title.setText(subject.getName());

	    //讲师	                            
	    holder.teacher.setText("讲师:" + subject.getTeacher());

		holder.date.setText(subject.getDate());

		holder.time.setText(subject.getTime());

		// A score of 0 or above 5 is shown as 5 stars; e.g. 3 stays 3, 0 and 7 both become 5, and
		// a negative score passes through unchanged.
		int score = subject.getScore();
		if(score == 0 || score > 5) {
			score = 5;
		}

		holder.reviewListRb.setRating(score);

		bindChildStatus(holder, subject);
		
		return convertView;
	}

	private void bindChildStatus(final ChildHolder holder, LiveSubject s) {

		// A null course type becomes 4, which falls to the default branch and hides the label;
		// types 0, 1 and 2 each show a fixed label on its own background colour.
		int coursetype = s.getCoursetype() != null? s.getCoursetype() : 4;

        switch (coursetype) {
            case 0:
				holder.tv_label.setVisibility(View.VISIBLE);
                holder.tv_label.setText("会计基础");
                holder.tv_label.setBackgroundColor(context.getResources().getColor(R.color.color_60ae83));
                break;
            case 1:
				holder.tv_label.setVisibility(View.VISIBLE);
                holder.tv_label.setText("会计电算化");
                holder.tv_label.setBackgroundColor(context.getResources().getColor(R.color.color_fbb383));
                break;
            case 2:
				holder.tv_label.setVisibility(View.VISIBLE);
                holder.tv_label.setText("财经法规");
                holder.tv_label.setBackgroundColor(context.getResources().getColor(R.color.color_5db5b9));
                break;
            default:
				holder.tv_label.setVisibility(View.GONE);
                break;

        }
		
		String date = s.getDate();
		final Date nowday = new Date();
		String currentdate = DateUtils.formatDay(nowday);
		
		// Resets every view this method touches, because a recycled row keeps the previous
		// subject's state. The branches below change only what differs from this base: status,
		// date and time hidden, green status text, and a visible rating.
		holder.status.setVisibility(View.GONE);

		holder.date.setVisibility(View.GONE);
		holder.time.setVisibility(View.GONE);

		holder.status.setTextColor(context.getResources().getColor(R.color.color_02ab71));
		holder.reviewListRb.setVisibility(View.VISIBLE);
		
		// Compares the subject's date string with today as formatted by DateUtils.formatDay, so
		// the subject's date must use that exact format to ever match.
		if(date.equals(currentdate)) {			//日期相等
			holder.reviewListRb.setVisibility(View.GONE);

			holder.time.setVisibility(View.VISIBLE);
			holder.date.setVisibility(View.VISIBLE);
			holder.status.setTextColor(context.getResources().getColor(R.color.white));
			holder.status.setVisibility(View.VISIBLE);
			holder.status.setBackgroundColor(context.getResources().getColor(R.color.color_02ab71));
			// The time slot must split into at least a start and an end piece, or strings[1]
			// throws. ":00" adds seconds, so a split of "19:00" and "20:30" yields date + "
			// 19:00:00" and date + " 20:30:00" for parseDateTime.
			String[] strings = DashUtils.splitByDash(s.getTime());

			//开始时间，结束时间
			String startTimeString = date + " " + strings[0] + ":00";
			String endTimeStrgin = date + " " + strings[1] + ":00";

			long startDate = DateUtils.parseDateTime(startTimeString).getTime();

			long endDate = DateUtils.parseDateTime(endTimeStrgin).getTime();


			long nowDay = nowday.getTime();
			// 1000*60*15 is 900,000 ms, fifteen minutes. A start 20 minutes ahead gives live today
			// with tag 0, and 10 minutes ahead gives about to start. After the start and before
			// the end gives in progress, and past the end gives ended with the rating back in
			// place of date and time; these last three carry tag 1.
			if(startDate - nowDay > 1000*60*15) {

				holder.status.setText("今日直播");
				holder.status.setTag(0);
			}else if(startDate - nowDay > 0 && startDate - nowDay < 1000*60*15) {

				holder.status.setText("即将上课");
				holder.status.setTag(1);
			}else if(startDate - nowDay < 0 && nowDay - endDate < 0){

				holder.status.setText("正在上课");
				holder.status.setTag(1);
			}else if(endDate - nowDay < 0) {


				holder.status.setText("已经结束");
				holder.status.setTag(1);
				holder.reviewListRb.setVisibility(View.VISIBLE);

				holder.time.setVisibility(View.GONE);
				holder.date.setVisibility(View.GONE);
			}


		}else {

			//判断是否需要提供回放数据
			if(s.getIshuifang() == 2) {
				// An ishuifang value of 2 takes precedence over the past-date check: the status
				// shows the no-replay notice in grey with no background.
				holder.status.setText("本课程不提供回放");
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setBackground(null);

				holder.status.setTextColor(context.getResources().getColor(R.color.color_999999));
				holder.status.setBackground(null);


			} else if(currentdate.compareTo(s.getDate()) > 0) {	//日期已经过去了
				// Reached when today sorts after the subject's date as strings, which follows date
				// order when both share one fixed-width format. The view-replay status appears
				// only when a replay id is present; a null or empty id hides it.
				String huifangId = s.getHuifangid();
				if(huifangId == null||"".equals(huifangId)) {

					holder.status.setVisibility(View.GONE);
				}else {

					holder.status.setText("查看回放");
					holder.status.setTag(2);
					holder.status.setVisibility(View.VISIBLE);

					holder.status.setTextColor(context.getResources().getColor(R.color.color_02ab71));
					holder.status.setBackground(context.getResources().getDrawable(R.drawable.tv_ckhf_bg));

				}
			}else{

				// A future date: date and time are shown in place of the rating, and the status
				// stays hidden in grey.
				holder.status.setVisibility(View.GONE);
				holder.date.setVisibility(View.VISIBLE);
				holder.time.setVisibility(View.VISIBLE);
				holder.reviewListRb.setVisibility(View.GONE);

				holder.status.setTextColor(context.getResources().getColor(R.color.color_999999));
				holder.status.setBackground(null);
			}
		}

	}


	/**
	 * Group form of the child status logic, given a course's first subject. On the subject's own
	 * day the status replaces the subtitle and follows the same fifteen-minute thresholds. Once
	 * the slot has ended, or on any other day, the subtitle shows and the status is hidden.
	 */
	private void bindGroupStatus(final GroupHolder holder, LiveSubject s) {

		String date = s.getDate();
		final Date nowday = new Date();
		String currentdate = DateUtils.formatDay(nowday);
		holder.status.setVisibility(View.GONE);

		holder.status.setTextColor(context.getResources().getColor(R.color.color_02ab71));

		if(date.equals(currentdate)) {			//日期相等

			holder.status.setTextColor(context.getResources().getColor(R.color.white));
			holder.status.setVisibility(View.VISIBLE);
			holder.tv_kecheng_title.setVisibility(View.GONE);
			holder.status.setBackgroundColor(context.getResources().getColor(R.color.color_02ab71));
			String[] strings = DashUtils.splitByDash(s.getTime());

			//开始时间，结束时间
			String startTimeString = date + " " + strings[0] + ":00";
			String endTimeStrgin = date + " " + strings[1] + ":00";

			long startDate = DateUtils.parseDateTime(startTimeString).getTime();

			long endDate = DateUtils.parseDateTime(endTimeStrgin).getTime();


			long nowDay = nowday.getTime();
			if(startDate - nowDay > 1000*60*15) {

				holder.status.setText("今日直播");
				holder.status.setTag(0);
			}else if(startDate - nowDay > 0 && startDate - nowDay < 1000*60*15) {

				holder.status.setText("即将上课");
				holder.status.setTag(1);
			}else if(startDate - nowDay < 0 && nowDay - endDate < 0){
				holder.status.setText("正在上课");
				holder.status.setTag(1);
			}else if(endDate - nowDay < 0) {


				holder.status.setText("已经结束");
				holder.status.setTag(1);
				// An ended slot is labelled and tagged as in the child case, but then hidden so
				// the group falls back to its subtitle.
				holder.status.setVisibility(View.GONE);
				holder.tv_kecheng_title.setVisibility(View.VISIBLE);
			}

		}else {
			holder.status.setVisibility(View.GONE);
			holder.tv_kecheng_title.setVisibility(View.VISIBLE);
		}





	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

    /**
     * Holds the child row's views; the constructor binds them through ButterKnife, so a holder is
     * ready as soon as it is built.
     */
    static class ChildHolder {

		@Bind(R.id.title)
    	TextView title;
		@Bind(R.id.teacher)
    	TextView teacher;
		@Bind(R.id.date)
    	TextView date;
		@Bind(R.id.time)
		TextView time;
		@Bind(R.id.review_list_rb)
    	RatingBar reviewListRb;
		@Bind(R.id.look_jiangyi)
		TextView lookJiangyi;
		@Bind(R.id.download_jiangyi)
		TextView downloadJiangyi;
		@Bind(R.id.status)
		TextView status;
		@Bind(R.id.tv_label)
		TextView tv_label;

		ChildHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
    static class GroupHolder {
		
		@Bind(R.id.tv_title)
    	TextView tv_title;
		
		
		@Bind(R.id.tv_kecheng_title)
		TextView tv_kecheng_title;
		@Bind(R.id.status)
		TextView status;
		
		@Bind(R.id.iv)
    	ImageView iv;
		 

		GroupHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}

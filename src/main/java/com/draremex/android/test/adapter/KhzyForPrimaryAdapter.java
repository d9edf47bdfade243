/*
 * Lists KehouzuoyeForCj homework items, each row showing a title and a horizontal strip of its
 * course pictures, with courses already owned moved to the front. getView collects the item's
 * non-null courses, flags each as bought by matching ids against the owned-course list passed to
 * the constructor, and tags each picture with its course and row position. A single click listener
 * reads those tags: an owned course opens the homework list screen, and an unowned one recomputes
 * the flags to show either a dialog naming the owned courses or a purchase dialog.
 */
package com.draremex.android.test.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.draremex.android.test.R;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.KehouzuoyeForCj;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.ui.tii.activity.KhzyListActivity;
import com.draremex.android.test.view.dialog.DialogForKhzyIsbuy;
import com.draremex.android.test.view.dialog.DialogForKhzyNobuy;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 小学-课后作业列表
 */
public class KhzyForPrimaryAdapter extends BaseListAdapter2<KehouzuoyeForCj> {
	
	/**
	 * Replaced in the constructor by the caller's list reference, so changes the caller makes
	 * later are seen on the next getView or click.
	 */
	private List<HavedLiveCourse> havedCourses = new ArrayList<HavedLiveCourse>();
	
	protected LayoutInflater inflater;
	
	private Dialog dialog;
	
	/**
	 * Rebuilt on each click with the names of the tapped item's owned courses.
	 */
	private List<String> boughtCourseNames =new ArrayList<String>();
	
	/**
	 * True once any course of the tapped item is found among the owned ids; selects the dialog.
	 */
	private boolean hasBoughtCourse = false;
	
	public KhzyForPrimaryAdapter(Context c,List<HavedLiveCourse> havedCourses) {
		super(c);
		this.havedCourses = havedCourses;
		inflater = LayoutInflater.from(c);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int thisPosition = position;
		ViewHolder holder;
		// Recycled rows reuse the holder stored in their tag; new rows are inflated without a
		// parent and get a fresh holder.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_khzy, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// Clears the pictures of whichever item this recycled row showed before; without this, new
		// pictures would be appended after the old ones.
		holder.idGallery.removeAllViews();
		KehouzuoyeForCj kehouzuoye = items.get(thisPosition);
		
		// Null slots are skipped, keeping the A to E order, so between zero and five courses are
		// shown.
		List<LiveCourse> allCourses = new ArrayList<LiveCourse>();
		if (kehouzuoye.getCourseA() != null) allCourses.add(kehouzuoye.getCourseA());
		if (kehouzuoye.getCourseB() != null) allCourses.add(kehouzuoye.getCourseB());
		if (kehouzuoye.getCourseC() != null) allCourses.add(kehouzuoye.getCourseC());
		if (kehouzuoye.getCourseD() != null) allCourses.add(kehouzuoye.getCourseD());
		if (kehouzuoye.getCourseE() != null) allCourses.add(kehouzuoye.getCourseE());
		
		/**
		 *把已经购买的班级排到前面
		 */
		//得到已经购买的班级类型ID
		List<String> mHavedCourses = new LinkedList<String>();
		//把已经购买的班级放在集合上面
		List<LiveCourse> allCourses1 = new LinkedList<LiveCourse>();
		
		// Each held course must have a linked course, as its id is read without a check.
		for (HavedLiveCourse havedLiveCourse : havedCourses) {
			mHavedCourses.add(havedLiveCourse.getLivecourseid().getObjectId());
		}
		
		// Front insertion puts owned courses first but reverses them among themselves: A owned, B
		// not, C owned yields C, A, B. The isBuy flag set here lives on the shared course object
		// and is read by the click listener.
		for (LiveCourse liveCourse : allCourses) {
			if (mHavedCourses.contains(liveCourse.getObjectId())) {
				liveCourse.setIsBuy(true);
				allCourses1.add(0, liveCourse);
			}else{
				liveCourse.setIsBuy(false);
				allCourses1.add(liveCourse);
			}
		}
		
		for (LiveCourse liveCourse : allCourses1) {
			// Courses lacking a picture are left out of the strip and cannot be tapped.
			if(liveCourse.getPic() != null){
				View v = inflater.inflate(R.layout.hsv_index_gallery_item,
						holder.idGallery, false);
				ImageView imageViewItem = (ImageView) v
						.findViewById(R.id.id_index_gallery_item_image);
				
				Glide.with(context).load(liveCourse.getPic().getUrl()).into(imageViewItem);	 //加载班级图标
				
				// The course and row position travel to clickListener through these tags.
				v.setTag(R.id.tag_first,liveCourse);
				v.setTag(R.id.tag_second, thisPosition);
				v.setOnClickListener(clickListener);
				holder.idGallery.addView(v);
			}
		}
		
		holder.tvTitle.setText(kehouzuoye.getName());
		return convertView;
	}

	/**
	 * Shared by every picture view; it relies only on the tags set in getView.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// These fields survive from the previous click, so they are cleared first.
			boughtCourseNames.clear();
			hasBoughtCourse = false;
			LiveCourse liveCourse = (LiveCourse) v.getTag(R.id.tag_first);
			int position = (Integer) v.getTag(R.id.tag_second);
			// isBuy reflects the last getView that drew this course object.
			if(liveCourse.isBuy()){
				
				// Opens the homework list screen with the course's toString() under the
				// "liveCourse" extra.
				Intent intent = new Intent(context, KhzyListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("liveCourse", liveCourse.toString());
				intent.putExtras(bundle);
				context.startActivity(intent);
				
			}else{
				
				/**
				 * 判断是否购买班级
				 */
				KehouzuoyeForCj kehouzuoye = items.get(position);
				// The tapped row's courses are collected and flagged again, now also recording
				// owned names in A to E order.
				List<LiveCourse> allCourses = new ArrayList<LiveCourse>();
				if (kehouzuoye.getCourseA() != null) allCourses.add(kehouzuoye.getCourseA());
				if (kehouzuoye.getCourseB() != null) allCourses.add(kehouzuoye.getCourseB());
				if (kehouzuoye.getCourseC() != null) allCourses.add(kehouzuoye.getCourseC());
				if (kehouzuoye.getCourseD() != null) allCourses.add(kehouzuoye.getCourseD());
				if (kehouzuoye.getCourseE() != null) allCourses.add(kehouzuoye.getCourseE());
				
				/**
				 *把已经购买的班级排到前面
				 */
				//得到已经购买的班级类型ID
				List<String> mHavedCourses = new LinkedList<String>();
				//把已经购买的班级放在集合上面
				List<LiveCourse> allCourses1 = new LinkedList<LiveCourse>();
				
				for (HavedLiveCourse havedLiveCourse : havedCourses) {
					mHavedCourses.add(havedLiveCourse.getLivecourseid().getObjectId());
				}
				
				for (LiveCourse liveCourse1 : allCourses) {
					if (mHavedCourses.contains(liveCourse1.getObjectId())) {
						boughtCourseNames.add(liveCourse1.getName());//存储已经购买的班级名称方便用于弹框显示
						hasBoughtCourse = true;
						liveCourse1.setIsBuy(true);
						allCourses1.add(0, liveCourse1);
					}else{
						liveCourse1.setIsBuy(false);
						allCourses1.add(liveCourse1);
					}
				}
				
				// An owned sibling course leads to a message naming it; no owned course leads to
				// the purchase dialog.
				if(hasBoughtCourse){
					String boughtNames = "";
					// With several bought courses, the first name stays whole and others
					// contribute only their text inside full-width brackets, e.g. "X（甲）" plus
					// "X（乙）" gives "X（甲）,乙". A name without them is added whole.
					if(boughtCourseNames.size() > 1){
						for (int i = 0; i < boughtCourseNames.size(); i++) {
							if(i == 0){
								boughtNames = boughtCourseNames.get(i);
							}else{
								String name = boughtCourseNames.get(i);
								// Both are first occurrences; when neither bracket is present both
								// are -1 and the whole name is appended.
								int open = name.indexOf("（");
								int close = name.indexOf("）");
								boughtNames += ("," + (close > open ? name.substring(open+1, close) : name));
							}
						}
					}else{
						// A single owned course is shown by its full name.
						boughtNames = boughtCourseNames.get(0);
					}
					
					dialog = DialogForKhzyIsbuy.getInstance().getDialog(context,"您购买的班级是"+boughtNames+"，请在相应的班级下完成作业。");
				}else{
					// An item without its own picture shows the tapped course's picture. The dialog's
					// button listener is empty.
					String picUrl = kehouzuoye.getPic() != null ? kehouzuoye.getPic().getUrl() : liveCourse.getPic().getUrl();
					dialog = DialogForKhzyNobuy.getInstance().getDialog(context,picUrl,kehouzuoye.getSalecourse(),
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
				}
				// Only the most recent dialog is kept in the field; every unowned tap builds a new
				// one.
				dialog.show();
			}
		}
	};
	
	/**
	 * getView adds picture views to the gallery container and sets the title; the generated binder
	 * fills both fields.
	 */
	static class ViewHolder {
		@Bind(R.id.id_gallery) LinearLayout idGallery; //班级
		@Bind(R.id.tv_title) TextView tvTitle;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

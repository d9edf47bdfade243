/*
 * Shows a list of homework items, each row holding a title and a horizontal strip of up to five
 * course pictures, with courses the user already owns placed first. getView gathers the item's
 * non-null courses, marks each bought or not by matching its id against the owned-course list
 * given to the constructor, and tags each picture view with its course and row position. The
 * shared click listener reads those tags: an owned course opens the homework list screen, while an
 * unowned one repeats the marking to choose between a dialog naming the owned courses and a
 * purchase dialog.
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
import com.draremex.android.test.domain.Kehouzuoye;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.ui.tii.activity.KhzyListActivity;
import com.draremex.android.test.view.dialog.DialogForKhzyIsbuy;
import com.draremex.android.test.view.dialog.DialogForKhzyNobuy;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 直播课后作业列表
 */
public class KhzyAdapter extends BaseListAdapter2<Kehouzuoye> {
	
	/**
	 * Owned courses; the constructor replaces this default with the caller's list reference, so
	 * later changes to that list show up on the next getView or click.
	 */
	private List<HavedLiveCourse> havedCourses = new ArrayList<HavedLiveCourse>();
	
	protected LayoutInflater inflater;
	
	private Dialog dialog;
	
	/**
	 * Per-click scratch list: cleared at the start of each onClick, then filled with the names of
	 * the tapped item's owned courses.
	 */
	private List<String> boughtCourseNames =new ArrayList<String>();
	
	/**
	 * Set when any course of the tapped item is owned; it decides which of the two dialogs
	 * appears.
	 */
	private boolean hasBoughtCourse = false;
	
	public KhzyAdapter(Context c,List<HavedLiveCourse> havedCourses) {
		super(c);
		this.havedCourses = havedCourses;
		inflater = LayoutInflater.from(c);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int thisPosition = position;
		ViewHolder holder;
		// A recycled row already carries its holder as tag; a new row is inflated without a parent
		// and gets its holder stored as tag.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_khzy, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// Removes pictures left by the row's previous item, since a recycled row would otherwise
		// keep them and have new ones appended.
		holder.idGallery.removeAllViews();
		Kehouzuoye kehouzuoye = items.get(thisPosition);
		
		// Only non-null course slots are kept, in A to E order, so a row shows zero to five
		// pictures.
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
		
		// Owned ids are rebuilt on every call; each held course must have a linked course, as its
		// id is read directly.
		for (HavedLiveCourse havedLiveCourse : havedCourses) {
			mHavedCourses.add(havedLiveCourse.getLivecourseid().getObjectId());
		}
		
		// Owned courses are inserted at the front, so they end up first in reverse order: A owned,
		// B not, C owned gives C, A, B. The isBuy flag is written onto the course objects
		// themselves and read later by the click listener.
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
			// A course without a picture gets no view, so it cannot be tapped.
			if(liveCourse.getPic() != null){
				View v = inflater.inflate(R.layout.hsv_index_gallery_item,
						holder.idGallery, false);
				ImageView imageViewItem = (ImageView) v
						.findViewById(R.id.id_index_gallery_item_image);
				
				Glide.with(context).load(liveCourse.getPic().getUrl()).into(imageViewItem);	 //加载班级图标
				
				// These two tags carry the course and row position into the shared clickListener,
				// which has no other way to know what was tapped.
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
	 * One listener serves every picture view in every row; all its input comes from the tapped
	 * view's tags.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Both fields persist between clicks, so they are reset first.
			boughtCourseNames.clear();
			hasBoughtCourse = false;
			LiveCourse liveCourse = (LiveCourse) v.getTag(R.id.tag_first);
			int position = (Integer) v.getTag(R.id.tag_second);
			// isBuy holds whatever the last getView that drew this course set.
			if(liveCourse.isBuy()){
				
				// An owned course opens the homework list screen, passing the course's toString()
				// in the extras under "liveCourse".
				Intent intent = new Intent(context, KhzyListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("liveCourse", liveCourse.toString());
				intent.putExtras(bundle);
				context.startActivity(intent);
				
			}else{
				
				/**
				 * 判断是否购买班级
				 */
				Kehouzuoye kehouzuoye = items.get(position);
				// For an unowned course the tapped row's courses are gathered and marked again,
				// this time also collecting owned names in A to E order.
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
				
				// If another course of the same row is owned, the user is pointed to that class;
				// otherwise the purchase dialog is shown.
				if(hasBoughtCourse){
					String boughtNames = "";
					// For several bought courses, the first name is kept whole and later names add
					// only the text between full-width brackets, e.g. "X（甲）" and "X（乙）" become
					// "X（甲）,乙". A later name without both brackets is added whole.
					if(boughtCourseNames.size() > 1){
						for (int i = 0; i < boughtCourseNames.size(); i++) {
							if(i == 0){
								boughtNames = boughtCourseNames.get(i);
							}else{
								String name = boughtCourseNames.get(i);
								int start = name.indexOf("（"), end = name.indexOf("）");
								boughtNames += ("," + (start >= 0 && end > start ? name.substring(start+1, end) : name));
							}
						}
					}else{
						// With exactly one owned course its full name is used.
						boughtNames = boughtCourseNames.get(0);
					}
					
					dialog = DialogForKhzyIsbuy.getInstance().getDialog(context,"您购买的班级是"+boughtNames+"，请在相应的班级下完成作业。");
				}else{
					// This uses the item's own picture, or the clicked course's picture when the
					// item has none. The buy button's listener does nothing.
					dialog = DialogForKhzyNobuy.getInstance().getDialog(context,items.get(position).getPic() != null ? items.get(position).getPic().getUrl() : liveCourse.getPic().getUrl(),kehouzuoye.getSalecourse(),
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
				}
				// The dialog field keeps only the latest dialog; each unowned tap creates and
				// shows a new one.
				dialog.show();
			}
		}
	};
	
	/**
	 * Holds the title and the gallery container into which getView adds picture views; the
	 * generated binder fills both fields.
	 */
	static class ViewHolder {
		@Bind(R.id.id_gallery) LinearLayout idGallery;
		@Bind(R.id.tv_title) TextView tvTitle;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

/*
 * Shows courses as groups and their subjects as children in an expandable list, marking each
 * subject's study state and one remembered position from stored preferences. Group rows show the
 * course name and an up or down arrow that follows the expanded state. Each child bind reads three
 * values from PreferenceUtils. The stored parent and child indices pick the single child that
 * shows the progress marker, and a per-subject status key picks its label and background. Views
 * are reused when convertView is supplied.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.DensityUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.ShicaoCourse;
import com.draremex.android.test.domain.ShicaoSubject;

import java.util.ArrayList;
import java.util.List;

public class ShicaoCourseAdapter extends BaseExpandableListAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Replaced by the constructor argument, so the adapter reads the caller's list directly.
	 */
	private List<ShicaoCourse> courses = new ArrayList<ShicaoCourse>();

	public ShicaoCourseAdapter(Context context, List<ShicaoCourse> shicaoCourses) {
		this.context = context;
		this.courses = shicaoCourses;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return courses.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return courses.get(groupPosition).getShicaosubjectid().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return courses.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return courses.get(groupPosition).getShicaosubjectid()
				.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shicao_parent_item, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		tv_name.setText(courses.get(groupPosition).getName());
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv_par);
		// The arrow is set on every bind so a reused group view shows the current expanded state.
		if (isExpanded) {
			iv.setImageDrawable(context.getResources().getDrawable(
					R.drawable.me_arrow_up));
		} else {
			iv.setImageDrawable(context.getResources().getDrawable(
					R.drawable.me_arrow_down));
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.shicao_children_item, null);
		LinearLayout item_child = (LinearLayout) convertView
				.findViewById(R.id.item_child);
		LinearLayout ll_study_status = (LinearLayout) convertView
				.findViewById(R.id.ll_study_status);
		// These three views are looked up inside item_child, so the layout must place them under
		// it.
		TextView tv_name = (TextView) item_child.findViewById(R.id.tv_name);
		TextView tv_study_progress = (TextView) item_child
				.findViewById(R.id.tv_study_progress);
		TextView tv_study_status = (TextView) item_child
				.findViewById(R.id.tv_study_status);
		tv_name.setText(courses.get(groupPosition)
				.getShicaosubjectid().get(childPosition).getName());
		String kemuId = courses.get(groupPosition)
				.getShicaosubjectid().get(childPosition).getObjectId();
		int parentIndex = PreferenceUtils.getInstance(context).getInt("parent");
		int childIndex = PreferenceUtils.getInstance(context).getInt("child");
		// The marker shows only when the stored parent index is above zero and both indices match
		// this row. For parent 2 and child 3, only the fourth child of group 2 shows it, and no
		// subject in group 0 ever does.
		if (parentIndex > 0) {
			if (parentIndex == groupPosition && childIndex == childPosition) {
				tv_study_progress.setVisibility(View.VISIBLE);
			} else {
				tv_study_progress.setVisibility(View.GONE);
			}
		} else {
			tv_study_progress.setVisibility((View.GONE));
		}
		// The key is the subject's objectId followed by "status". A value of 1 shows in-progress,
		// 2 shows completed, and anything else shows not-started, each with its own background
		// drawable.
		int stau = PreferenceUtils.getInstance(context).getInt(kemuId + "status");

		if (stau == 1) {
			tv_study_status.setText("正在学");
			ll_study_status.setBackground(context.getResources().getDrawable(R.drawable.video_status_current_do));
		} else if (stau == 2) {
			tv_study_status.setText("已学完");
			ll_study_status.setBackground(context.getResources().getDrawable(R.drawable.video_status_do_complete));
		} else {
			tv_study_status.setText("未开始");
			ll_study_status.setBackground(context.getResources().getDrawable(R.drawable.video_status_not_do));
		}

		// 5 dp converted to pixels by DensityUtils.dip2px.
		int b = DensityUtils.dip2px(context, 5);

		// The first child gets spacing above and below, later children only below, so neighbouring
		// children are separated by a single gap.
		if (childPosition == 0) {
			item_child.setPadding(0, b, 0, b);
		} else {
			item_child.setPadding(0, 0, 0, b);
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}

/*
 * Shows categories as groups and their lessons as children in an expandable list, with each
 * lesson's study state read from stored preferences. The group count comes from the categories
 * list, and each child count comes from that category's getShicaosubjectid list, which
 * getChildView indexes the same way. Each child bind reads PreferenceUtils with a key built from
 * the lesson's number, so the stored value decides the status label and colours. Both view methods
 * reuse convertView when the list supplies one.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.DensityUtils;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.Shicaokecheng;
import com.draremex.android.test.domain.Shicaoleibie;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DetailListAdapter extends BaseExpandableListAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The one-argument constructor keeps this empty list, and nothing here replaces it, so that
	 * adapter shows zero groups.
	 */
	private List<Shicaoleibie> categories = new ArrayList<Shicaoleibie>();
	private HashSet<String> selectedKeys = new HashSet<String>();

	public DetailListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public DetailListAdapter(Context context, List<Shicaoleibie> categories) {
		this.context = context;
		this.categories = categories;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return categories.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return categories.get(groupPosition).getShicaosubjectid().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return categories.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return categories.get(groupPosition).getShicaosubjectid()
				.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are always 0 and hasStableIds returns false, so the list cannot tell
		// rows apart by id.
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
			convertView = inflater.inflate(R.layout.shicao_business_parent_item,
					null);
		}

		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		tv_name.setText(categories.get(groupPosition).getTitle());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.shicao_business_children_item,
					null);
		LinearLayout item_child = (LinearLayout) convertView
				.findViewById(R.id.item_child);
		TextView teacherText = (TextView) convertView
				.findViewById(R.id.teacther);
		TextView count = (TextView) convertView.findViewById(R.id.count);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		TextView status = (TextView) convertView.findViewById(R.id.status);
		Shicaokecheng sc = categories.get(groupPosition)
				.getShicaosubjectid().get(childPosition);
		
		LogUtils.debug("tset{}", categories.get(groupPosition)
				.getShicaosubjectid().get(childPosition).toString());
		
		// getTitle is dereferenced through toString, so it must not be null.
		title.setText(sc.getTitle().toString());
		teacherText.setText(sc.getTeacher());
		count.setText("时长:" + sc.getCount());

		// The key is the prefix followed by getBianhao; a number of 12 reads "shicaokecheng12". A
		// value of 2 greys out all four texts. A value of 1 shows an orange in-progress status.
		// Any other value, including whatever getInt gives for a missing key, shows not-studied.
		int stau = PreferenceUtils.getInstance(context)
				.getInt("shicaokecheng" + sc.getBianhao());

		if (stau == 2) {
			status.setText("已学完");

			status.setTextColor(context.getResources().getColor(
					R.color.color_999999));
			title.setTextColor(context.getResources().getColor(
					R.color.color_999999));
			teacherText.setTextColor(context.getResources().getColor(
					R.color.color_999999));
			count.setTextColor(context.getResources().getColor(
					R.color.color_999999));
		}
		else if (stau == 1) {
			status.setText("正在学");
			status.setTextColor(context.getResources().getColor(
					R.color.color_ff9a00));
			title.setTextColor(context.getResources().getColor(
					R.color.color_333333));
			teacherText.setTextColor(context.getResources().getColor(
					R.color.color_666666));
			count.setTextColor(context.getResources().getColor(
					R.color.color_666666));
		} else {
			status.setText("未学习");
			status.setTextColor(context.getResources().getColor(
					R.color.color_666666));
			title.setTextColor(context.getResources().getColor(
					R.color.color_333333));
			teacherText.setTextColor(context.getResources().getColor(
					R.color.color_666666));
			count.setTextColor(context.getResources().getColor(
					R.color.color_666666));
		}

		// 35 dp converted to pixels for the current screen by DensityUtils.dip2px.
		int b = DensityUtils.dip2px(context, 35);

		// The first child of each group sits flush left and later children are indented by that
		// width. Padding is set on both branches because a reused view may still carry the other
		// value.
		if (childPosition == 0) {
			item_child.setPadding(0, 0, 0, 0);
		} else {
			item_child.setPadding(b, 0, 0, 0);
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}

/*
 * Shows course catalogs as groups and their courses as child rows, drawing each course's title,
 * teacher, duration and a study status read from preferences under a key built from the course
 * number. Row views are inflated once and reused, so every bind sets all texts and colors again.
 * The catalog list is either empty or the caller's own list, used as given.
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
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.CourseCatalog;
import com.draremex.android.test.domain.ShicaoKecheng;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CollectionListAdapter extends BaseExpandableListAdapter {

	private List<CourseCatalog> categories = new ArrayList<CourseCatalog>();
	private Context context;
	private LayoutInflater inflater;
	private HashSet<String> expandedKeys = new HashSet<String>();

	public CollectionListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the passed list itself rather than a copy, so the caller's later changes show up on
	 * the next redraw; a null list fails on the first getGroupCount.
	 */
	public CollectionListAdapter(Context context, List<CourseCatalog> categories) {
		super();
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
		return categories.get(groupPosition).getShicaokecheng_lList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return categories.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return categories.get(groupPosition).getShicaokecheng_lList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Every group and child id is 0, which works only because hasStableIds returns false.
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
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the layout parameters declared on the XML root are not
			// applied.
			convertView = inflater.inflate(R.layout.shicao_business_parent_item, null);
		}

		TextView tv = (TextView) convertView.findViewById(R.id.tv_name);
		tv.setText(categories.get(groupPosition).getName());

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shicao_business_children_item, null);
		}

		LinearLayout itemChild = (LinearLayout) convertView.findViewById(R.id.item_child);
		TextView teacather = (TextView) convertView.findViewById(R.id.teacther);
		TextView count = (TextView) convertView.findViewById(R.id.count);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		TextView status = (TextView) convertView.findViewById(R.id.status);

		// 名称
		title.setText(categories.get(groupPosition).getShicaokecheng_lList().get(childPosition).getTitle().toString());
		teacather.setText(categories.get(groupPosition).getShicaokecheng_lList().get(childPosition).getTeacher());
		count.setText("时长:" + categories.get(groupPosition).getShicaokecheng_lList().get(childPosition).getCount());

		// The status is looked up on every bind under the prefix plus the course number. A value
		// of 2 means finished and greys every text, 1 means in progress and highlights the status,
		// and any other value means not started.
		int learnStatus = PreferenceUtils.getInstance(context).getStudyStatus(
				"shicaokecheng" + categories.get(groupPosition).getShicaokecheng_lList().get(childPosition).getBianhao());
		if (learnStatus == 2) {// 已学完
			status.setText("已学完");
			status.setTextColor(context.getResources().getColor(R.color.color_999999));
			title.setTextColor(context.getResources().getColor(R.color.color_999999));
			teacather.setTextColor(context.getResources().getColor(R.color.color_999999));
			count.setTextColor(context.getResources().getColor(R.color.color_999999));
		} else if (learnStatus == 1) {// 正在学习
			status.setText("正在学");
			status.setTextColor(context.getResources().getColor(R.color.color_ff9a00));
			title.setTextColor(context.getResources().getColor(R.color.color_333333));
			teacather.setTextColor(context.getResources().getColor(R.color.color_666666));
			count.setTextColor(context.getResources().getColor(R.color.color_666666));
		} else {// 未学习
			status.setText("未学习");
			status.setTextColor(context.getResources().getColor(R.color.color_666666));
			title.setTextColor(context.getResources().getColor(R.color.color_333333));
			teacather.setTextColor(context.getResources().getColor(R.color.color_666666));
			count.setTextColor(context.getResources().getColor(R.color.color_666666));
		}

		// The first child sits flush and every later child is indented by 35 dp converted to
		// pixels. Padding is set in both branches because the row may be reused from another
		// position.
		int leftPadding = DensityUtils.dp2px(context, 35);
		if (childPosition == 0) {
			itemChild.setPadding(0, 0, 0, 0);
		} else {
			itemChild.setPadding(leftPadding, 0, 0, 0);
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}

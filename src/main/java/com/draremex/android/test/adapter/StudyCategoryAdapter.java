/*
 * Lists study plans and marks one of them. The plan whose indexId equals the selectedIndex given
 * at construction gets an icon and colored text, and plans beyond unlockedIndex get a status
 * image. Rows are recycled, so each branch sets both the visible and the invisible case. The cut
 * line under each row is hidden only on the last row.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.StudyPlan;
import com.draremex.android.test.view.BaseCutLineViewHolder;

public class StudyCategoryAdapter extends BaseListAdapter2<StudyPlan> {
	private final int selectedIndex;
	/**
	 * Defaults to 0 until setUnlockedIndex is called, so every plan with an indexId above 0 shows
	 * the status image.
	 */
	private int unlockedIndex;
	
	public StudyCategoryAdapter(Context context, int selectedIndex) {
		super(context);
		this.selectedIndex = selectedIndex;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView != null){
			holder = (ViewHolder) convertView.getTag();
		}else{
			convertView = inflater.inflate(R.layout.item_category, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		final StudyPlan plan = getItemAt(position);
		if (plan.getIndexId() == selectedIndex) {
			holder.iv_icon.setVisibility(View.VISIBLE);
			holder.tv_content.setTextColor(context.getResources().getColor(R.color.color_02ab71));
		} else {
			holder.iv_icon.setVisibility(View.INVISIBLE);
			holder.tv_content.setTextColor(context.getResources().getColor(R.color.color_000000));
		}
		// Strictly greater: with unlockedIndex 2, plan 3 shows the image and plan 2 does not.
		if (plan.getIndexId() > unlockedIndex) {
			holder.iv_study_status.setVisibility(View.VISIBLE);
		} else {
			holder.iv_study_status.setVisibility(View.INVISIBLE);
		}
		holder.tv_content.setText(plan.getContent());
		updateCutLine(position, holder);
		return convertView;
	}
	
	protected void updateCutLine(int position, ViewHolder holder) {
		if (position == getCount() - 1) {
			// 最后一项不显示分割线
			holder._v_cut_line.setVisibility(View.INVISIBLE);
		} else {
			holder._v_cut_line.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Does not refresh the list; rows drawn afterwards use the new value.
	 */
	public void setUnlockedIndex(int unlockedIndex) {
		this.unlockedIndex = unlockedIndex;
	}
	
	static class ViewHolder extends BaseCutLineViewHolder {
		@Bind(R.id.iv_icon) ImageView iv_icon;
		@Bind(R.id.iv_study_status) ImageView iv_study_status;
		@Bind(R.id.tv_content) TextView tv_content;
		public ViewHolder(View view) {
			super(view);
		}
	}
}

/*
 * Fills a list of StudyPlan rows. The row whose indexId equals selectedIndex shows the icon, and
 * rows with indexId above 1 show a status image and grey text, while the others use black text.
 * The last row hides its cut line. setSelectedIndex changes the marked row and redraws the list.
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

public class MeStudyCategoryAdapter extends BaseListAdapter2<StudyPlan> {
	
	/**
	 * This compares against indexId, not against list position, and redraws every visible row so
	 * the icon moves to the matching row.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		
		notifyDataSetChanged();
	}

	/**
	 * Holds an indexId value, not a position. getView matches it against each row's
	 * StudyPlan.getIndexId.
	 */
	private int selectedIndex;
	private int selectedPosition;

	public MeStudyCategoryAdapter(Context context,int selectedIndex) {
		super(context);
		this.selectedIndex = selectedIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_category, null);
			holder = new ViewHolder(convertView); 
			convertView.setTag(holder);
		}

		StudyPlan model = getItemAt(position);
		// Equality with indexId marks the selected row. With selectedIndex 3, only rows whose
		// indexId is 3 show the icon, which may be several rows or none.
		if (model.getIndexId() == selectedIndex){
            holder.iv_icon.setVisibility(View.VISIBLE);
        } else {
			holder.iv_icon.setVisibility(View.INVISIBLE);
		}
		// The threshold is 1: indexId 0 or 1 hides the status image and uses color_000000, while 2
		// and above shows it and uses color_999999. Both branches set their state because rows are
		// recycled.
		if(model.getIndexId()>1){
			holder.iv_study_status.setVisibility(View.VISIBLE);
		}else{
			holder.iv_study_status.setVisibility(View.INVISIBLE);
		}
		int indexId = model.getIndexId();
		if(indexId>1){
			holder.tv_content.setTextColor(context.getResources().getColor(R.color.color_999999));
		}else{
			holder.tv_content.setTextColor(context.getResources().getColor(R.color.color_000000));
		}
		holder.tv_content.setText(model.getContent());
		// The cut line is decided on every draw, because a recycled last row can reappear in the
		// middle of the list.
		updateCutLine(position, holder);
		return convertView;
	}

	protected void updateCutLine(int position, ViewHolder holder) {
		// Only position getCount()-1 hides the line. With a single item, position 0 is that row.
		if (position == getCount()-1) {
			holder._v_cut_line.setVisibility(View.INVISIBLE);
		}else {
			holder._v_cut_line.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Extends BaseCutLineViewHolder, which supplies the _v_cut_line view that updateCutLine
	 * toggles.
	 */
	static class ViewHolder extends BaseCutLineViewHolder {
		@Bind(R.id.iv_icon)
		ImageView iv_icon;
		@Bind(R.id.iv_study_status)
		ImageView iv_study_status;
		@Bind(R.id.tv_content)
		TextView tv_content;
		 public ViewHolder(View itemView) {
			super(itemView);
		}
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}
}

/*
 * Lists knowledge points by name and opens a video detail screen for the one tapped. A tap stores
 * the point in the shared AppState.currentKnowledgePoint and starts VideoDetail2Activity with that
 * point's object id as the objectId extra.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.domain.KnowledgePoint;
import com.draremex.android.test.ui.video.activity.VideoDetail2Activity;
import com.draremex.android.test.view.BaseViewHolder;

public class ReportKnowAdapter extends BaseListAdapter2<KnowledgePoint>{

	/**
	 * Kept here to build and start the intent from the click handler.
	 */
	private  Context context;

	public ReportKnowAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final KnowledgePoint  knowledgePoint = getItemAt(position);
		final ViewHolder holder;
		if(convertView != null){
			holder = (ViewHolder) convertView.getTag();
		}else{
			convertView = inflater.inflate(R.layout.item_thlx_report, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.name.setText(knowledgePoint.getContent());
		holder.ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Must come before the putExtra below, which reads the object id back from this
				// shared field.
				AppState.currentKnowledgePoint = knowledgePoint;
				Intent intent = new Intent(context,VideoDetail2Activity.class);
				intent.putExtra("objectId", AppState.currentKnowledgePoint.getObjectId());
				context.startActivity(intent);
			}
		});
		// Only the paused state sets an image here; otherwise the icon keeps the image it already
		// has.
		if(AppState.isPaused){
			holder.ivPlayVideo.setImageResource(R.drawable.iv_thlx_video_y);
		}
		return convertView;
	}


	static class ViewHolder extends BaseViewHolder {
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.iv_play_video)
		ImageView ivPlayVideo;
		@Bind(R.id.ll)
		LinearLayout ll;

		public ViewHolder(View convertView) {
			super(convertView);
		}
	}

}

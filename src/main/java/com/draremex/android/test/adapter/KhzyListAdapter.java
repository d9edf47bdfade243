/*
 * Lists homework papers, one row per paper with its content as the name. Each row looks up the
 * paper's id in the local record store: a stored record shows the finished label, and tapping the
 * row's image then opens the report screen instead of the exam screen.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.domain.Paper;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivityForKhzy;
import com.draremex.android.test.ui.tii.activity.ReportActivityForThlx;

/**
 * 直播课后作业-试卷列表
 */
public class KhzyListAdapter extends BaseListAdapter2<Paper> {
	
	private LayoutInflater inflater;
	
	public KhzyListAdapter(Context c) {
		super(c);
		inflater = LayoutInflater.from(c);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Paper paper = items.get(position);
		ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_khzy_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		// A recycled row may still carry the previous paper's label state, so visibility is set in
		// both branches.
		if(RecordDBController.getInstance(context).queryPaperForLById(paper.getObjectId()) != null){
			holder.tvHomeworkFinish.setVisibility(View.VISIBLE);
		}else{
			holder.tvHomeworkFinish.setVisibility(View.GONE);
		}
		
		holder.name.setText(paper.getContent());
		
		// A new listener is set on every getView so a recycled image acts on the paper now in the
		// row.
		holder.ivGroupToDoTest.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The paper's score goes into the shared AppState.selectedCount before either
				// screen starts.
				AppState.selectedCount = paper.getScore();
				
				// Queried again at tap time, so a record stored after the row was drawn still
				// leads to the report.
				if(RecordDBController.getInstance(context).queryPaperForLById(paper.getObjectId()) != null){
					Intent mintent = new Intent(context, ReportActivityForThlx.class);
					mintent.putExtra("paperid", paper.getObjectId());
					mintent.putExtra("isReport", true);
					mintent.putExtra("title", paper.getContent());
					mintent.putExtra("category","khzy");
					// Marks the in-memory paper finished; the row's label still follows the record
					// query.
					paper.setIsfinished(true);
					context.startActivity(mintent);
				}else{
					Intent mintent = new Intent(context, ExamDetailActivityForKhzy.class);
					mintent.putExtra("paperid", paper.getObjectId());
					mintent.putExtra("title", paper.getContent());
					mintent.putExtra("category","khzy");
					context.startActivity(mintent);
				}
				
			}
		});
		
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.iv_group_to_do_test)
		ImageView ivGroupToDoTest;
		@Bind(R.id.tv_homework_finish)
		TextView tvHomeworkFinish;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}

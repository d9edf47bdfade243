/*
 * Renders one exam question with its analysis per list row. getView inflates item_examjiexi and
 * fills a ViewHolder with the subject's title, options, analysis and correct answer, pairing it
 * with the DoRecord at the same position as the user's answer. The row buttons hand off to other
 * screens: the similar-question button starts ExamDetailActivity, and the video box calls back
 * into the owning ExamAlljiexiActivity. After filling, the saved analysis type can hide the video
 * parts, AppState.isPaused picks night or day colors, and applyFontSize enlarges the text. This
 * order means the styling acts on views that are already filled.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.ui.tii.activity.ExamAlljiexiActivity;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.test.view.BaseViewHolder;
import com.draremex.android.test.view.OptionView;
import com.draremex.android.test.view.Textview_xhx;

import java.util.ArrayList;
import java.util.List;

public class ExamJiexiAdapter extends BaseListAdapter2<Subject> {
	
	private Context context;
	
	/**
	 * Kept false, so getView ignores convertView and inflates a fresh row every time. That is why
	 * per-row changes, such as hidden video views or enlarged text, never carry over from a
	 * previous subject.
	 */
	private boolean reuseViews=false;
	/**
	 * 用户答案
	 */
	List<DoRecord> doRecords;
	
	/**
	 * activity receives the playVideo calls from each row's video box. context is used both for
	 * resources and to start ExamDetailActivity.
	 */
	public ExamJiexiAdapter(Context context,List<DoRecord> doRecords,ExamAlljiexiActivity activity) {
		super(context);
		this.context=context;
		this.doRecords=doRecords;
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return super.getCount();
	}
    ExamAlljiexiActivity activity;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// subject is final so the click listeners created below capture this row's question.
		final Subject subject = getItemAt(position);
		ViewHolder holder=null;
		if (convertView == null || !reuseViews) {
			convertView=inflater.inflate(R.layout.item_examjiexi, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		//隐藏视频讲解标签
		holder.subjectTvxhxSpjx.setVisibility(View.GONE);
		holder.viewSpjx1.setVisibility(View.GONE);
		holder.subjectTvxhxZsdjx.setText("本题知识点解析");
		holder.subjectTvxhxZsdjx.setchoosed(true);
		// Numbers the rows from one, e.g. position 0 shows 1、.
		holder.item_jiexi_number.setText((position+1)+"、");
		holder.item_jiexi_title.setText(subject.getTitle());
		// The options come from collectOptions, which drops blank ones. The option view is made
		// non-clickable because this screen only reviews answers.
		holder.item_jiexi_optionview.setData(context, collectOptions(subject));
		holder.item_jiexi_optionview.setIsClickable(false);
		holder.item_jiexi_wzjx.setText(subject.getAnalyse());
		holder.item_jiexi_rigntanswer.setText(subject.getAnswer());
		String Isdoanswer = "";	
		// doRecords must have an entry for every subject position, or get throws. A null entry
		// leaves Isdoanswer empty and hides the user-answer label. Otherwise the user's choice is
		// shown and is also passed to showanswerUI below.
		if(doRecords.get(position) != null){
			Isdoanswer = doRecords.get(position).getUserchoose();
			holder.item_jiexi_useranswer.setText(Isdoanswer);
			holder.subject_useranswer_title.setVisibility(View.VISIBLE);
		}else{
			holder.item_jiexi_useranswer.setText("");
			holder.subject_useranswer_title.setVisibility(View.GONE);
		}
		// The correct answer is set on the option view before showanswerUI receives the user's
		// choice, which is an empty string for unanswered questions. getAnswer must not be null
		// here.
		holder.item_jiexi_optionview.setRightanswer(subject.getAnswer().toString());
		holder.item_jiexi_optionview.showanswerUI(Isdoanswer);
		//同类再做
		holder.item_jiexi_dosimilar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the similar-question practice screen, keyed by this subject's knowledge
				// point id and given a fixed title.
				Intent intent=new Intent(context,ExamDetailActivity.class);
				intent.putExtra("isDoSimilar", true);
				intent.putExtra("title", "同类题再做");
				intent.putExtra("knowledgePointId", subject.getKonwledgePointid());
				context.startActivity(intent);
			}
		});

		//视频解析
		holder._fl_video_box.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// playVideo receives the clicked view's absolute y on the screen, not its offset
				// within the list, together with the view, the row position and the constant 2.
				int[] location = new int[2];
				//获取在整个屏幕内的绝对坐标
				v.getLocationOnScreen(location);
				int y = location[1];
				activity.playVideo(y, v, position, 2);
			}
		});


		// A type of 1 hides the video analysis block, its bottom bar, the play box and the
		// similar-question button. No else branch makes them visible again. That works only
		// because reuseViews is false; a reused row would keep them hidden.
		int jx_type = PreferenceUtils.getInstance(context).getJiexiType();
		if(jx_type == 1){
			holder.subject_circle_1.setVisibility(View.INVISIBLE);
			holder.ll_spjx.setVisibility(View.GONE);
			holder.studyreport_ll_bt2.setVisibility(View.GONE);
			holder._fl_video_box.setVisibility(View.GONE);
			holder.view_sx.setVisibility(View.INVISIBLE);
			holder.item_jiexi_dosimilar.setVisibility(View.GONE);
		}
		// When AppState.isPaused is true the night palette is applied, otherwise the day palette.
		boolean isPaused = AppState.isPaused;
		if (isPaused) {
			applyNightMode(holder);
		} else {
			applyDayMode(holder);
		}
		applyFontSize(holder);
		return convertView;
	}

	private void applyFontSize(ViewHolder holder) {
		// sizePx equals AppState.STATE_ZERO, and at zero nothing changes. Otherwise each listed
		// text grows by sizePx times the sp_4 dimension in pixels. For example, a STATE_ZERO of 2
		// with sp_4 resolving to 8 px adds 16 px to each text and passes 16 to the option view.
		float sizeText = context.getResources().getDimension(R.dimen.sp_4);
		float sizePx = 0 + AppState.STATE_ZERO;
		if (sizePx ==0) {

		}else {
			addTextSize(holder.item_jiexi_dosimilar, sizePx * sizeText);
			addTextSize(holder.item_jiexi_number, sizePx * sizeText);
			addTextSize(holder.item_jiexi_rigntanswer, sizePx * sizeText);
			addTextSize(holder.item_jiexi_title, sizePx * sizeText);
			addTextSize(holder.item_jiexi_useranswer, sizePx * sizeText);
			addTextSize(holder.item_jiexi_wzjx, sizePx * sizeText);
			addTextSize(holder.subject_circle_1, sizePx * sizeText);
			addTextSize(holder.subject_circle_2, sizePx * sizeText);
			holder.item_jiexi_optionview.changeFontSize(sizePx * sizeText);
		}

	}

	/**
	 * Adds value to the view's current size in pixels, e.g. 14 px plus 16 gives 30 px. Because it
	 * builds on the current size, calling it twice on the same view stacks the increase.
	 */
	public void addTextSize(TextView textView, float value) {
		float originalSize = textView.getTextSize();
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalSize + value);
	}

	public void resetHolder(ViewHolder holder) {

	}

	public void recycleHolder(ViewHolder holder) {

	}

	/**
	 * Both palette methods set the same views, so either one fully overwrites the other. Each sets
	 * text colors, backgrounds and the circle and play drawables, then switches the option view
	 * with its own night or day call.
	 */
	public void applyNightMode(ViewHolder holder) {
		holder.item_jiexi_number.setTextColor(context.getResources().getColor(R.color.color_888888));
		holder.item_jiexi_title.setTextColor(context.getResources().getColor(R.color.color_888888));
		holder.subject_show_answer.setBackgroundColor(context.getResources().getColor(R.color.color_303332));
		holder.item_jiexi_rigntanswer.setTextColor(context.getResources().getColor(R.color.color_146348));
		holder.item_jiexi_useranswer.setTextColor(context.getResources().getColor(R.color.color_8f4f12));
		holder.exam_tv_wzjx.setTextColor(context.getResources().getColor(R.color.color_888888));
		holder.ll_wzjx.setBackgroundColor(context.getResources().getColor(R.color.color_202523));
		holder.subject_circle_1.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_circle_bg_y));
		holder.subject_circle_1.setTextColor(context.getResources().getColor(R.color.color_888888));
		holder.subject_circle_2.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_circle_bg_y));
		holder.subject_circle_2.setTextColor(context.getResources().getColor(R.color.color_888888));
		holder.subjectTvxhxZsdjx.changeMode();
		holder.item_jiexi_optionview.ChangeNightMode();
		holder._fl_video_box.setBackgroundColor(context.getResources().getColor(R.color.color_303332));
		holder.iv_play.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_play_bg_y));
		holder.studyreport_ll_st.setBackgroundColor(context.getResources().getColor(R.color.color_202523));
		holder.subject_show_analysis.setBackgroundColor(context.getResources().getColor(R.color.color_202523));
		holder.root.setBackgroundColor(context.getResources().getColor(R.color.color_262b29));
		holder.ll_spjx.setBackgroundColor(context.getResources().getColor(R.color.color_202523));

	}

	public void applyDayMode(ViewHolder holder) {
		holder.item_jiexi_number.setTextColor(context.getResources().getColor(R.color.black));
		holder.item_jiexi_title.setTextColor(context.getResources().getColor(R.color.black));
		holder.subject_show_answer.setBackgroundColor(context.getResources().getColor(R.color.white));
		holder.item_jiexi_rigntanswer.setTextColor(context.getResources().getColor(R.color.color_02ab71));
		holder.item_jiexi_useranswer.setTextColor(context.getResources().getColor(R.color.color_ff5a00));
		holder.exam_tv_wzjx.setTextColor(context.getResources().getColor(R.color.black));
		holder.ll_wzjx.setBackgroundColor(context.getResources().getColor(R.color.white));
		holder.subject_circle_1.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_circle_bg));
		holder.subject_circle_1.setTextColor(context.getResources().getColor(R.color.black));
		holder.subject_circle_2.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_circle_bg));
		holder.subject_circle_2.setTextColor(context.getResources().getColor(R.color.black));
		holder.subjectTvxhxZsdjx.changeMode();
		holder.item_jiexi_optionview.ChangeDayMode();
		holder._fl_video_box.setBackgroundColor(context.getResources().getColor(R.color.color_dedede));
		holder.iv_play.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_play_bg));
		holder.studyreport_ll_st.setBackgroundColor(context.getResources().getColor(R.color.white));
		holder.subject_show_analysis.setBackgroundColor(context.getResources().getColor(R.color.white));
		holder.root.setBackgroundColor(context.getResources().getColor(R.color.color_f0f0f0));
		holder.ll_spjx.setBackgroundColor(context.getResources().getColor(R.color.white));
	}

	/**
	 * 收集选项
	 */
	private List<String> collectOptions(Subject subject) {
		// Keeps options A to D in order and skips null or empty ones. The != "" test compares
		// references, so equals("") does the content check. For A "x", B "", C "y" and D null, the
		// list is ["x", "y"], so later options move up a slot.
		List<String> options = new ArrayList<String>();
		if (subject.getOptionA()!=null&&subject.getOptionA()!=""&&!subject.getOptionA().equals("")) {options.add(subject.getOptionA()); }
		if (subject.getOptionB()!=null&&subject.getOptionB()!=""&&!subject.getOptionB().equals("")) {options.add(subject.getOptionB());}
		if (subject.getOptionC()!=null&&subject.getOptionC()!=""&&!subject.getOptionC().equals("")) {options.add(subject.getOptionC());}
		if (subject.getOptionD()!=null&&subject.getOptionD()!=""&&!subject.getOptionD().equals("")) {options.add(subject.getOptionD());}
		return options;
	}
	
	/**
	 * Each field is bound by id to a view in item_examjiexi.
	 * ExamJiexiAdapter$ViewHolder$$ViewBinder fills and clears these fields, so their names and
	 * types must match it.
	 */
	static class ViewHolder extends BaseViewHolder{
		@Bind(R.id.item_jiexi_number)TextView item_jiexi_number;
		@Bind(R.id.item_jiexi_title)TextView item_jiexi_title;
		@Bind(R.id.item_jiexi_optionview)OptionView item_jiexi_optionview;
		@Bind(R.id.item_jiexi_wzjx)TextView item_jiexi_wzjx;
		@Bind(R.id.item_jiexi_useranswer)TextView item_jiexi_useranswer;
		@Bind(R.id.item_jiexi_rigntanswer)TextView item_jiexi_rigntanswer;
		@Bind(R.id.item_jiexi_dosimilar)Button item_jiexi_dosimilar;
		@Bind(R.id._fl_video_box)FrameLayout _fl_video_box;

		@Bind(R.id.studyreport_ll_st)LinearLayout studyreport_ll_st;
		@Bind(R.id.studyreport_rl_answer)RelativeLayout studyreport_rl_answer;
		@Bind(R.id.studyreport_ll_bt1)LinearLayout studyreport_ll_bt1;
		@Bind(R.id.studyreport_ll_bt2)LinearLayout studyreport_ll_bt2;
		@Bind(R.id.subject_useranswer_title)TextView subject_useranswer_title;

		@Bind(R.id.subject_tvxhx_spjx)Textview_xhx subjectTvxhxSpjx;
		@Bind(R.id.view_spjx1)View viewSpjx1;
		@Bind(R.id.subject_tvxhx_zsdjx)Textview_xhx subjectTvxhxZsdjx;
		@Bind(R.id.view_sx) View view_sx;

		@Bind(R.id.exam_tv_wzjx) TextView exam_tv_wzjx;
		@Bind(R.id.ll_wzjx) LinearLayout  ll_wzjx;

		@Bind(R.id.subject_circle_1) TextView subject_circle_1;
		@Bind(R.id.subject_circle_2) TextView subject_circle_2;

		@Bind(R.id.iv_play) ImageView iv_play;
		@Bind(R.id.root) LinearLayout  root;
		@Bind(R.id.ll_spjx) LinearLayout  ll_spjx;
		@Bind(R.id.subject_show_analysis) LinearLayout subject_show_analysis;
		@Bind(R.id.subject_show_answer) LinearLayout  subject_show_answer;


		public ViewHolder(View view) {
            super(view);
        }
	}

}

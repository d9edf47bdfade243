/*
 * Shows a review list in which each row pairs a DoRecord holding the user's choice with the
 * Subject at the same index in a parallel list. getView builds a new row each time and fills in
 * the question number, title, options, analysis text, right answer and user's choice, then wires
 * three click targets. The remove button drops the row from both lists and calls
 * LookWrongActivity.removeRecord. The video box passes its on-screen y to the activity's
 * playVideo. The similar-question button starts ExamDetailActivity. Finally, the preference page
 * mode, AppState.isPaused and AppState.fontSizeLevel decide visibility, colour theme and extra
 * text size.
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
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.test.ui.tii.activity.LookWrongActivity;
import com.draremex.android.test.view.BaseViewHolder;
import com.draremex.android.test.view.OptionView;
import com.draremex.android.test.view.Textview_xhx;

import java.util.ArrayList;
import java.util.List;

public class ExamErrorJiexiAdapter extends BaseListAdapter2<DoRecord> {

	/**
	 * Only the value 2 changes anything: it hides the similar-question button and shows the remove
	 * button; every other value keeps the layout defaults.
	 */
	private int mode;
	private Context context;
	/** 纠错的activity */
	private LookWrongActivity activity;
	/** 题目列表 */
	private List<Subject> subjects;

	/**
	 * Shared by all rows; getView assigns it first and reads it while filling that same row.
	 */
	Subject currentSubject;

	/**
	 * subjects must hold an entry at every index the base class's items hold, because getView
	 * reads both lists with the same position; a shorter subjects list makes subjects.get throw
	 * IndexOutOfBoundsException.
	 */
	public ExamErrorJiexiAdapter(Context context, int mode,
                                 LookWrongActivity activity, List<Subject> subjects) {
		super(context);
		this.mode = mode;
		this.activity = activity;
		this.context = context;
		this.subjects = subjects;
	}

	/**
	 * The row count comes from the base class's item list, not from subjects.
	 */
	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// data may be null. The null check below then leaves the user-answer text as the layout
		// sets it and passes an empty choice to the option view.
		final DoRecord data = getItemAt(position);
		currentSubject = subjects.get(position);
		ViewHolder holder = null;
		// Any recycled convertView is discarded and a fresh row is inflated with no parent, so
		// each call binds a new ViewHolder.
		convertView = inflater.inflate(R.layout.item_examjiexi, null);
		holder = new ViewHolder(convertView);

		switch (mode) {
		case 2:
			holder.item_jiexi_dosimilar.setVisibility(View.GONE);
			holder.item_jiexi_remove.setVisibility(View.VISIBLE);
			break;
		}


		holder.subjectTvxhxZsdjx.setText("本题知识点解析");
		holder.subjectTvxhxZsdjx.setchoosed(true);

		// The number shown is 1-based: position 0 displays "1、".
		holder.item_jiexi_number.setText((position + 1) + "、");
		holder.item_jiexi_title.setText(currentSubject.getTitle());

		
		holder.item_jiexi_optionview.setData(context,
				collectOptions(currentSubject));
		// The option view is made non-clickable because the row only displays the answers.
		holder.item_jiexi_optionview.setIsClickable(false);
		holder.item_jiexi_wzjx.setText(currentSubject.getAnalyse());
		holder.item_jiexi_rigntanswer.setText(currentSubject.getAnswer());
		// Defaults to the empty string, so showanswerUI always gets a non-null choice even when
		// there is no record.
		String userchoose = "";
		if (data != null) {
			userchoose = data.getUserchoose();
			holder.item_jiexi_useranswer.setText(userchoose);
		}

		holder.item_jiexi_optionview.setRightanswer(currentSubject.getAnswer()
				.toString());
		holder.item_jiexi_optionview.showanswerUI(userchoose);
		// position is captured when the row is built. setIsErrors(false) is applied to the record
		// before it leaves the list, so any other holder of that object sees the change. items and
		// subjects then lose the same index, which keeps them aligned, and the activity is told
		// that index.
		holder.item_jiexi_remove.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				items.get(position).setIsErrors(false);
				items.remove(position);
				subjects.remove(position) ;
				activity.removeRecord(position) ;
			}
		});
		// the subject bound to this row, not the one of the last row drawn
		final Subject rowSubject = currentSubject;
		// Starts ExamDetailActivity with isDoSimilar set to true, a fixed title, and the knowledge
		// point id of this row's subject.
		holder.item_jiexi_dosimilar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				Intent intent = new Intent(context,
						ExamDetailActivity.class);
				intent.putExtra("isDoSimilar", true);
				String title = "同类题再做";
				intent.putExtra("title",title );
				intent.putExtra("knowledgePointId",rowSubject.getKonwledgePointid());
				context.startActivity(intent);
			}
		});

		// getLocationOnScreen fills [x, y] in pixels. For example, a box whose top sits 540 px
		// below the screen top passes y = 540, together with the tapped view, the row position and
		// the constant 1.
		holder._fl_video_box.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int[] location = new int[2];
				v.getLocationOnScreen(location);
				int y = location[1];
				activity.playVideo(y, v, position, 1);
			}
		});
		// Page mode 1 runs after the mode switch, so it hides the similar-question button whatever
		// mode set. INVISIBLE keeps the circle and divider space in the layout, while GONE
		// collapses the other views.
		if(PreferenceUtils.getInstance(context).getPageMode() == 1){
			holder.subject_circle_1.setVisibility(View.INVISIBLE);
			holder.ll_spjx.setVisibility(View.GONE);
			holder.view_sx.setVisibility(View.INVISIBLE);
			holder.studyreport_ll_bt2.setVisibility(View.GONE);
			holder._fl_video_box.setVisibility(View.GONE);
			holder.item_jiexi_dosimilar.setVisibility(View.GONE);
		}
		// The theme is applied to every row as it is built, because each row is freshly inflated
		// with the layout's own colours.
		if(AppState.isPaused){
			applyNightTheme(holder);
		}else{
			applyDayTheme(holder);
		}
		applyFontScale(holder);
		return convertView;
	}

	/**
	 * Adds baseSize × fontSizeLevel pixels to each listed text view's current size. For example,
	 * if sp_4 resolves to 8 px and the level is 2, a 28 px title becomes 44 px. Level 0 returns
	 * early, and a negative level shrinks the text. Because enlargeText adds to the current size,
	 * running this twice on the same row would double the increase; each row is new, so it runs
	 * once.
	 */
	private void applyFontScale(ViewHolder stateHolder) {
		// getDimension returns the dimen already converted to pixels for the current display.
		float baseSize = context.getResources().getDimension(R.dimen.sp_4);

		float fontScale = AppState.fontSizeLevel + 0;

		if (fontScale == 0) {
			return;
		}
		enlargeText(stateHolder.item_jiexi_dosimilar, baseSize * fontScale);
		enlargeText(stateHolder.item_jiexi_number, baseSize * fontScale);
		enlargeText(stateHolder.item_jiexi_rigntanswer, baseSize * fontScale);
		enlargeText(stateHolder.item_jiexi_title, baseSize * fontScale);
		enlargeText(stateHolder.item_jiexi_useranswer, baseSize * fontScale);
		enlargeText(stateHolder.item_jiexi_wzjx, baseSize * fontScale);
		enlargeText(stateHolder.subject_circle_1, baseSize * fontScale);
		enlargeText(stateHolder.subject_circle_2, baseSize * fontScale);
		// The option view receives the same pixel amount and resizes its own text through
		// changeFontSize.
		stateHolder.item_jiexi_optionview.changeFontSize(baseSize * fontScale);
	}

	/**
	 * getTextSize reports pixels, so the new size must be set with COMPLEX_UNIT_PX; the plain
	 * setTextSize(float) would read it as sp and scale it again.
	 */
	public void enlargeText(TextView v, float amount) {
		float size = v.getTextSize() + amount;
		v.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	/**
	 * Sets dark colours and the _y drawables. changeMode is called with no argument in both this
	 * method and applyDayTheme.
	 */
	public void applyNightTheme(ViewHolder stateHolder){
		stateHolder.item_jiexi_number.setTextColor(context.getResources().getColor(R.color.color_888888));
		stateHolder.item_jiexi_title.setTextColor(context.getResources().getColor(R.color.color_888888));
		stateHolder.subject_show_answer.setBackgroundColor(context.getResources().getColor(R.color.color_303332));
		stateHolder.item_jiexi_rigntanswer.setTextColor(context.getResources().getColor(R.color.color_146348));
		stateHolder.item_jiexi_useranswer.setTextColor(context.getResources().getColor(R.color.color_8f4f12));
		stateHolder.exam_tv_wzjx.setTextColor(context.getResources().getColor(R.color.color_888888));
		stateHolder.ll_wzjx.setBackgroundColor(context.getResources().getColor(R.color.color_202523));
		stateHolder.subject_circle_1.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_circle_bg_y));
		stateHolder.subject_circle_1.setTextColor(context.getResources().getColor(R.color.color_888888));
		stateHolder.subject_circle_2.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_circle_bg_y));
		stateHolder.subject_circle_2.setTextColor(context.getResources().getColor(R.color.color_888888));
		stateHolder.subjectTvxhxZsdjx.changeMode();
		stateHolder.item_jiexi_optionview.ChangeNightMode();
		stateHolder._fl_video_box.setBackgroundColor(context.getResources().getColor(R.color.color_303332));
		stateHolder.iv_play.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_play_bg_y));
		stateHolder.studyreport_ll_st.setBackgroundColor(context.getResources().getColor(R.color.color_202523));
		stateHolder.subject_show_analysis.setBackgroundColor(context.getResources().getColor(R.color.color_202523));
		stateHolder.root.setBackgroundColor(context.getResources().getColor(R.color.color_262b29));
		stateHolder.ll_spjx.setBackgroundColor(context.getResources().getColor(R.color.color_202523));
	}
	
	/**
	 * Touches exactly the same views as applyNightTheme, so either method fully overrides the
	 * other's colours on a row.
	 */
	public void applyDayTheme(ViewHolder stateHolder){
		stateHolder.item_jiexi_number.setTextColor(context.getResources().getColor(R.color.black));
		stateHolder.item_jiexi_title.setTextColor(context.getResources().getColor(R.color.black));
		stateHolder.subject_show_answer.setBackgroundColor(context.getResources().getColor(R.color.white));
		stateHolder.item_jiexi_rigntanswer.setTextColor(context.getResources().getColor(R.color.color_02ab71));
		stateHolder.item_jiexi_useranswer.setTextColor(context.getResources().getColor(R.color.color_ff5a00));
		stateHolder.exam_tv_wzjx.setTextColor(context.getResources().getColor(R.color.black));
		stateHolder.ll_wzjx.setBackgroundColor(context.getResources().getColor(R.color.white));
		stateHolder.subject_circle_1.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_circle_bg));
		stateHolder.subject_circle_1.setTextColor(context.getResources().getColor(R.color.black));
		stateHolder.subject_circle_2.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_circle_bg));
		stateHolder.subject_circle_2.setTextColor(context.getResources().getColor(R.color.black));
		stateHolder.subjectTvxhxZsdjx.changeMode();
		stateHolder.item_jiexi_optionview.ChangeDayMode();
		stateHolder._fl_video_box.setBackgroundColor(context.getResources().getColor(R.color.color_dedede));
		stateHolder.iv_play.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_play_bg));
		stateHolder.studyreport_ll_st.setBackgroundColor(context.getResources().getColor(R.color.white));
		stateHolder.subject_show_analysis.setBackgroundColor(context.getResources().getColor(R.color.white));
		stateHolder.root.setBackgroundColor(context.getResources().getColor(R.color.color_f0f0f0));
		stateHolder.ll_spjx.setBackgroundColor(context.getResources().getColor(R.color.white));
	}
	
	
	/**
	 * Collects options A to D in that order, skipping null or empty ones, so the list holds 0 to 4
	 * entries. If B is empty, for example, C becomes the second entry.
	 */
	private List<String> collectOptions(Subject subject) {
	
		List<String> options = new ArrayList<String>();
		if (subject.getOptionA() != null && subject.getOptionA() != ""
				&& !subject.getOptionA().equals("")) {
			options.add(subject.getOptionA());
		}
		if (subject.getOptionB() != null && subject.getOptionB() != ""
				&& !subject.getOptionB().equals("")) {
			options.add(subject.getOptionB());
		}
		if (subject.getOptionC() != null && subject.getOptionC() != ""
				&& !subject.getOptionC().equals("")) {
			options.add(subject.getOptionC());
		}
		if (subject.getOptionD() != null && subject.getOptionD() != ""
				&& !subject.getOptionD().equals("")) {
			options.add(subject.getOptionD());
		}
		return options;
	}

	static class ViewHolder extends BaseViewHolder {
		@Bind(R.id.item_jiexi_number)
		TextView item_jiexi_number;

		@Bind(R.id.item_jiexi_title)
		TextView item_jiexi_title;

		@Bind(R.id.item_jiexi_optionview)
		OptionView item_jiexi_optionview;

		@Bind(R.id.item_jiexi_wzjx)
		TextView item_jiexi_wzjx;
		@Bind(R.id.studyreport_ll_bt2)
		LinearLayout studyreport_ll_bt2;

		@Bind(R.id.item_jiexi_useranswer)
		TextView item_jiexi_useranswer;

		@Bind(R.id.item_jiexi_rigntanswer)
		TextView item_jiexi_rigntanswer;

		@Bind(R.id.item_jiexi_remove)
		LinearLayout item_jiexi_remove;

		@Bind(R.id.item_jiexi_dosimilar)
		Button item_jiexi_dosimilar;

		@Bind(R.id._fl_video_box)
		FrameLayout _fl_video_box;

		@Bind(R.id.view_sx)
		View view_sx;

		@Bind(R.id.subject_useranswer_title)
		TextView subject_useranswer_title;

		@Bind(R.id.subject_tvxhx_spjx)
		Textview_xhx subjectTvxhxSpjx;

		@Bind(R.id.view_spjx1)
		View viewSpjx1;

		@Bind(R.id.subject_tvxhx_zsdjx)
		Textview_xhx subjectTvxhxZsdjx;

		@Bind(R.id.subject_show_answer)
		LinearLayout subject_show_answer;

		@Bind(R.id.exam_tv_wzjx)
		TextView exam_tv_wzjx;

		@Bind(R.id.ll_wzjx)
		LinearLayout ll_wzjx;

		@Bind(R.id.subject_circle_1)
		TextView subject_circle_1;

		@Bind(R.id.subject_circle_2)
		TextView subject_circle_2;

		@Bind(R.id.iv_play)
		ImageView iv_play;

		@Bind(R.id.studyreport_ll_st)
		LinearLayout studyreport_ll_st;

		@Bind(R.id.subject_show_analysis)
		LinearLayout subject_show_analysis;

		@Bind(R.id.root)
		LinearLayout root;

		@Bind(R.id.ll_spjx)
		LinearLayout ll_spjx;

		View contentView;

		public ViewHolder(View rootView) {
			super(rootView);
		}

	}


}

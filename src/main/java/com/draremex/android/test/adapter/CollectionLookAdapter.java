/*
 * Fills list rows that show a saved question with its options, analysis text, correct answer and
 * the recorded user choice. The subjects are held by the parent adapter, and a doRecords list is
 * matched to them by index. getView inflates a fresh row on every call, binds it through
 * ViewHolder, sets texts and option state, and wires click handlers that call back into
 * LookCollectionActivity. It then applies the day or night colours and the font size. The removal
 * handler deletes the same index from items and doRecords before telling the activity, which keeps
 * both lists aligned.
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
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.ui.common.LookCollectionActivity;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.test.view.BaseViewHolder;
import com.draremex.android.test.view.OptionView;
import com.draremex.android.test.view.Textview_xhx;

import java.util.ArrayList;
import java.util.List;

public class CollectionLookAdapter extends BaseListAdapter2<Subject> {


	/**
	 * Only the value 2 changes anything: it hides the dosimilar button and shows the remove
	 * control. Any other value keeps the layout's own visibility.
	 */
	private int mode;

	/**
	 * Used to read colours, drawables and dimensions, and to start ExamDetailActivity.
	 */
	private Context context;
	/**
	 * Receives the removal and playback requests from the row click handlers.
	 */
	private LookCollectionActivity activity;
	/**
	 * Read and edited by the same position as the adapter's items, so it must hold at least as
	 * many entries as there are items. An entry may be null, meaning no recorded choice.
	 */
	private List<DoRecord> doRecords;
	/**
	 * Overwritten on every getView call. The click handlers use the captured position, not this
	 * field.
	 */
	private Subject currentSubject;

	public CollectionLookAdapter(Context context, int mode, LookCollectionActivity lookCollectionActivity, List<DoRecord> doRecords) {
		super(context);
		this.mode = mode;
		activity = lookCollectionActivity;
		this.context = context;
		this.doRecords = doRecords;
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		currentSubject = getItemAt(position);
		// convertView is not reused, so each call starts from the layout's defaults. Because of
		// this, the style and font steps below change sizes and colours without the changes
		// building up as rows scroll.
		View itemView = inflater.inflate(R.layout.item_examjiexi, null);
		final ViewHolder holder = new ViewHolder(itemView);
		switch (mode) {
			case 2:
				holder.item_jiexi_dosimilar.setVisibility(View.GONE);
				holder.item_jiexi_remove.setVisibility(View.VISIBLE);
				break;
		}

		// Both tab labels are set in code, and the spjx tab starts selected on every new row.
		holder.subjectTvxhxSpjx.setText("本题视频解析");
		holder.subjectTvxhxZsdjx.setText("本题知识点解析");

		selectVideoTab(holder);

		// Numbering is one-based: position 0 shows as 1 followed by the separator.
		int number = position + 1;
		holder.item_jiexi_number.setText(number + "、");
		holder.item_jiexi_title.setText(currentSubject.getTitle());

		// collectOptions builds a new list each time it is called, so the logged size comes from a
		// second list built the same way.
		holder.item_jiexi_optionview.setData(context, collectOptions(currentSubject));
		holder.item_jiexi_optionview.setIsClickable(false);
		LogUtils.debug("number{} setOptionItemData{}", number, collectOptions(currentSubject).size());
		holder.item_jiexi_wzjx.setText(currentSubject.getAnalyse());
		holder.item_jiexi_rigntanswer.setText(currentSubject.getAnswer());

		String UserChoose = "";
		// A null record leaves UserChoose empty and the user-answer text at its layout default.
		// showanswerUI then receives the empty string.
		if (doRecords.get(position) != null) {
			UserChoose = doRecords.get(position).getUserchoose();
			holder.item_jiexi_useranswer.setText(UserChoose);
		}

		holder.item_jiexi_optionview.setRightanswer(currentSubject.getAnswer().toString());
		holder.item_jiexi_optionview.showanswerUI(UserChoose);


		// The handler captured this row's position when the row was built. It removes that index
		// from items and from doRecords, then passes the same index to the activity's
		// removeCollection.
		holder.item_jiexi_remove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				items.remove(position);
				doRecords.remove(position);
				activity.removeCollection(position);
			}
		});
		// Opens ExamDetailActivity with only the isDoSimilar flag; no subject or position goes
		// into the intent.
		holder.item_jiexi_dosimilar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, ExamDetailActivity.class);
				intent.putExtra("isDoSimilar", true);
				context.startActivity(intent);
			}
		});

		holder._fl_video_box.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// getLocationOnScreen fills x and then y, so index 1 is the tapped box's top edge
				// on screen. The activity receives it together with the row position and the value
				// 1.
				int[] location = new int[2];
				view.getLocationOnScreen(location);
				int screenY = location[1];
				activity.playVideo(screenY, view, position, 1);
			}
		});

		// This tab and the zsdjx tab each select themselves, then start playback anchored at the
		// video box's screen y. They pass 1 and 2 respectively as the last argument.
		holder.subjectTvxhxSpjx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectVideoTab(holder);
				int[] location = new int[2];
				holder._fl_video_box.getLocationOnScreen(location);
				int screenY = location[1];
				activity.playVideo(screenY, holder._fl_video_box, position, 1);
			}
		});
		holder.subjectTvxhxZsdjx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectSolutionTab(holder);
				int[] location = new int[2];
				holder._fl_video_box.getLocationOnScreen(location);
				int screenY = location[1];
				activity.playVideo(screenY, holder._fl_video_box, position, 2);
			}
		});
		// AppState.isPaused picks the night colours when true. Both branches set the same views,
		// so either one fully replaces the other's colours.
		if (AppState.isPaused) {
			applyNightStyle(holder);
		} else {
			applyDayStyle(holder);
		}
		applyFontSize(holder);

		return itemView;
	}

	/**
	 * Sets muted text colours and dark backgrounds on the row and switches the option view to its
	 * night mode. subjectTvxhxSpjx is not restyled here.
	 */
	public void applyNightStyle(ViewHolder h) {
		h.item_jiexi_number.setTextColor(context.getResources().getColor(R.color.color_888888));
		h.item_jiexi_title.setTextColor(context.getResources().getColor(R.color.color_888888));
		h.subject_show_answer.setBackgroundColor(context.getResources().getColor(R.color.color_303332));
		h.item_jiexi_rigntanswer.setTextColor(context.getResources().getColor(R.color.color_146348));
		h.item_jiexi_useranswer.setTextColor(context.getResources().getColor(R.color.color_8f4f12));

		h.exam_tv_wzjx.setTextColor(context.getResources().getColor(R.color.color_888888));
		h.ll_wzjx.setBackgroundColor(context.getResources().getColor(R.color.color_202523));
		h.subject_circle_1.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_circle_bg_y));
		h.subject_circle_1.setTextColor(context.getResources().getColor(R.color.color_888888));
		h.subject_circle_2.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_circle_bg_y));
		h.subject_circle_2.setTextColor(context.getResources().getColor(R.color.color_888888));

		h.subjectTvxhxZsdjx.changeMode();
		h.item_jiexi_optionview.ChangeNightMode();
		h._fl_video_box.setBackgroundColor(context.getResources().getColor(R.color.color_303332));
		h.iv_play.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_play_bg_y));
		h.studyreport_ll_st.setBackgroundColor(context.getResources().getColor(R.color.color_202523));
		h.subject_show_analysis.setBackgroundColor(context.getResources().getColor(R.color.color_202523));
		h.root.setBackgroundColor(context.getResources().getColor(R.color.color_262b29));
		h.ll_spjx.setBackgroundColor(context.getResources().getColor(R.color.color_202523));

	}

	/**
	 * Counterpart of applyNightStyle over the same views, using light backgrounds and black or
	 * accent text. Like the night path, it calls changeMode on subjectTvxhxZsdjx.
	 */
	public void applyDayStyle(ViewHolder h) {
		h.item_jiexi_number.setTextColor(context.getResources().getColor(R.color.black));
		h.item_jiexi_title.setTextColor(context.getResources().getColor(R.color.black));
		h.subject_show_answer.setBackgroundColor(context.getResources().getColor(R.color.white));
		h.item_jiexi_rigntanswer.setTextColor(context.getResources().getColor(R.color.color_02ab71));
		h.item_jiexi_useranswer.setTextColor(context.getResources().getColor(R.color.color_ff5a00));

		h.exam_tv_wzjx.setTextColor(context.getResources().getColor(R.color.black));
		h.ll_wzjx.setBackgroundColor(context.getResources().getColor(R.color.white));
		h.subject_circle_1.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_circle_bg));
		h.subject_circle_1.setTextColor(context.getResources().getColor(R.color.black));
		h.subject_circle_2.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_circle_bg));
		h.subject_circle_2.setTextColor(context.getResources().getColor(R.color.black));

		h.subjectTvxhxZsdjx.changeMode();
		h.item_jiexi_optionview.ChangeDayMode();
		h._fl_video_box.setBackgroundColor(context.getResources().getColor(R.color.color_dedede));
		h.iv_play.setBackground(context.getResources().getDrawable(R.drawable.exam_jiexi_play_bg));

		h.studyreport_ll_st.setBackgroundColor(context.getResources().getColor(R.color.white));
		h.subject_show_analysis.setBackgroundColor(context.getResources().getColor(R.color.white));
		h.root.setBackgroundColor(context.getResources().getColor(R.color.color_f0f0f0));
		h.ll_spjx.setBackgroundColor(context.getResources().getColor(R.color.white));
	}

	/**
	 * The two tab views are kept in opposite choosed states. Each helper sets both views, so
	 * exactly one tab is marked.
	 */
	public void selectVideoTab(ViewHolder h) {
		h.subjectTvxhxSpjx.setchoosed(true);
		h.subjectTvxhxZsdjx.setchoosed(false);
	}

	public void selectSolutionTab(ViewHolder h) {
		h.subjectTvxhxSpjx.setchoosed(false);
		h.subjectTvxhxZsdjx.setchoosed(true);
	}

	// Enlarges the texts by the configured font level, in steps of sp_4
	private void applyFontSize(ViewHolder h) {
		float base_size = context.getResources().getDimension(R.dimen.sp_4);
		// A zero factor skips all scaling. Otherwise each listed text grows by sp_4 in pixels
		// times the factor: with sp_4 at 8 px and a factor of 2, a 30 px title becomes 46 px.
		float ratio = AppState.STATE_ZERO + 0;
		if (ratio != 0) {
			scaleTextSize(h.item_jiexi_dosimilar, base_size * ratio);
			scaleTextSize(h.item_jiexi_number, base_size * ratio);
			scaleTextSize(h.item_jiexi_rigntanswer, base_size * ratio);
			scaleTextSize(h.item_jiexi_title, base_size * ratio);
			scaleTextSize(h.item_jiexi_useranswer, base_size * ratio);
			scaleTextSize(h.item_jiexi_wzjx, base_size * ratio);
			scaleTextSize(h.subject_circle_1, base_size * ratio);
			scaleTextSize(h.subject_circle_2, base_size * ratio);
			h.item_jiexi_optionview.changeFontSize(base_size * ratio);
		}


	}

	/**
	 * The second argument is added in pixels to the view's current size, not multiplied. Applied
	 * twice to one view, the text grows twice; getView avoids this by inflating a fresh row each
	 * time.
	 */
	public void scaleTextSize(TextView textView, float ratio) {
		float base_size = textView.getTextSize();
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, base_size + ratio);
	}


	/**
	 * Keeps options A to D in their order and skips null or empty ones, so later options move up.
	 * For example, A = "x", B = "", C = "y" gives ["x", "y"].
	 */
	private List<String> collectOptions(Subject subject) {
		List<String> list = new ArrayList<String>();

		if (subject.getOptionA() != null && subject.getOptionA() != "" && !subject.getOptionA().equals("")) {
			list.add(subject.getOptionA());
		}
		if (subject.getOptionB() != null && subject.getOptionB() != "" && !subject.getOptionB().equals("")) {
			list.add(subject.getOptionB());
		}
		if (subject.getOptionC() != null && subject.getOptionC() != "" && !subject.getOptionC().equals("")) {
			list.add(subject.getOptionC());
		}
		if (subject.getOptionD() != null && subject.getOptionD() != "" && !subject.getOptionD().equals("")) {
			list.add(subject.getOptionD());
		}

		return list;
	}

	static class ViewHolder extends BaseViewHolder {

		@Bind(R.id.item_jiexi_number) TextView item_jiexi_number;
		@Bind(R.id.item_jiexi_title) TextView item_jiexi_title;
		@Bind(R.id.item_jiexi_optionview) OptionView item_jiexi_optionview;
		@Bind(R.id.item_jiexi_wzjx) TextView item_jiexi_wzjx;
		@Bind(R.id.item_jiexi_useranswer) TextView item_jiexi_useranswer;
		@Bind(R.id.item_jiexi_rigntanswer) TextView item_jiexi_rigntanswer;
		@Bind(R.id.item_jiexi_remove) LinearLayout item_jiexi_remove;
		@Bind(R.id.item_jiexi_dosimilar) Button item_jiexi_dosimilar;
		@Bind(R.id._fl_video_box) FrameLayout _fl_video_box;
		@Bind(R.id.subject_useranswer_title) TextView subject_useranswer_title;
		@Bind(R.id.subject_tvxhx_spjx) Textview_xhx subjectTvxhxSpjx;
		@Bind(R.id.view_spjx1) View  viewSpjx1;
		@Bind(R.id.subject_tvxhx_zsdjx) Textview_xhx subjectTvxhxZsdjx;
		@Bind(R.id.subject_show_answer) LinearLayout subject_show_answer;
		@Bind(R.id.exam_tv_wzjx)  TextView exam_tv_wzjx;
		@Bind(R.id.ll_wzjx) LinearLayout ll_wzjx;
		@Bind(R.id.subject_circle_1)TextView subject_circle_1;
		@Bind(R.id.subject_circle_2)TextView subject_circle_2;
		@Bind(R.id.iv_play)ImageView iv_play;
		@Bind(R.id.studyreport_ll_st)LinearLayout studyreport_ll_st;
		@Bind(R.id.subject_show_analysis)LinearLayout subject_show_analysis;
		@Bind(R.id.root)LinearLayout  root;
		@Bind(R.id.ll_spjx)LinearLayout ll_spjx;

		View itemView;

		public ViewHolder(View itemView_) {
			super(itemView_);
		}

	}
}

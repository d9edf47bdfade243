/*
 * Fills one list row per Subject in a report of answered questions: number, title, options with
 * the right answer and the user's recorded choice, the written analysis, and two tabs for video or
 * knowledge-point analysis. getView reuses rows through the ViewHolder tag and reads the user's
 * choice from AppState.doRecordMap by the subject's objectId. Clicks on the video box and on the
 * tabs measure the box's on-screen y position and pass it, the row position and a mode number to
 * the owning ReportjiexiActivityForThlx. enterFullScreen and exitFullScreen resize a container and
 * notify a VideoPlayerFragment, and both need those fields set beforehand.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.test.ui.tii.activity.ReportjiexiActivityForThlx;
import com.draremex.android.test.view.BaseViewHolder;
import com.draremex.android.test.view.OptionView;
import com.draremex.android.test.view.Textview_xhx;

import java.util.ArrayList;
import java.util.List;

public class NewStudyJiexiAdapterForThlx extends BaseListAdapter2<Subject> {
	private Context context;
	List<DoRecord> doRecords;
	ReportjiexiActivityForThlx activity;
	/**
	 * Read by getVideoPosition and by both full-screen methods, each of which dereferences it
	 * without a null check.
	 */
	VideoPlayerFragment videoPlayerFragment;
	private Integer position;
	/**
	 * Its layout params are replaced on entering and on leaving full screen, so it must be
	 * non-null before either method runs.
	 */
	private FrameLayout fullscreenContainer;
	/**
	 * True after enterFullScreen, false after exitFullScreen.
	 */
	private boolean fullScreen = false;

	/**
	 * Keeps the context for inflating rows, filling options and starting activities. Also keeps
	 * the activity whose showAnalysisVideo receives every video click from the rows.
	 */
	public  NewStudyJiexiAdapterForThlx(Context context,ReportjiexiActivityForThlx activity) {
		super(context);
		this.doRecords = doRecords;
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {

		return super.getCount();


	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		final Subject subject = getItemAt(position);

		final ViewHolder holder;
		// A recycled row carries its holder as its tag, so views are looked up only once per
		// inflated row. The content below is then set again for the new subject.
		if (view != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			view = inflater.inflate(R.layout.item_examjiexi, null);
			holder = new ViewHolder(view);

			view.setTag(holder);
		}
		setOptionStyle(holder.item_jiexi_optionview, subject);
		holder.subjectTvxhxSpjx.setText("本题视频解析");
		holder.subjectTvxhxZsdjx.setText("本题知识点解析");
		// Resets the tabs so the video tab is chosen, because a recycled row may still show the
		// knowledge-point tab picked for an earlier subject.
		selectSpjxTab(holder);
		// Numbers are one-based: position 0 shows "1、".
		holder.item_jiexi_number.setText(position + 1 + "、");
		holder.item_jiexi_title.setText(subject.getTitle());
		holder.item_jiexi_optionview.setData(context, getOptions(subject));
		holder.item_jiexi_optionview.setIsClickable(false);


		holder.item_jiexi_wzjx.setText(subject.getAnalyse());
		holder.item_jiexi_rigntanswer.setText(subject.getAnswer());
		// The record map is keyed by the subject's objectId. With no record, the user's answer is
		// the empty string, the answer label is hidden, and showanswerUI below receives "".
		DoRecord  doRecord = AppState.doRecordMap.get(subject.getObjectId());
		String useranswer ;
		if(doRecord != null){
			useranswer = doRecord.getUserchoose();
			holder.item_jiexi_useranswer.setText(useranswer);
			holder.subject_useranswer_title.setVisibility(View.VISIBLE);
		}else {
			useranswer = "";
			holder.item_jiexi_useranswer.setText("");
			holder.subject_useranswer_title.setVisibility(View.GONE);
		}
		holder.item_jiexi_optionview.setRightanswer(subject.getAnswer()
				.toString());
		holder.item_jiexi_optionview.showanswerUI(useranswer);

		holder.item_jiexi_dosimilar.setVisibility(View.GONE);
		// Opens ExamDetailActivity in similar-question mode, titled for another try, for this
		// subject's knowledge point id.
		holder.item_jiexi_dosimilar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ExamDetailActivity.class);
				intent.putExtra("isDoSimilar", true);
				intent.putExtra("title", "同类题再做");
				intent.putExtra("knowledgePointId", subject.getKonwledgePointid());
				context.startActivity(intent);
			}
		});
		// The listeners are set again on every getView call, so they capture this call's position
		// and holder rather than those of the subject the row showed before.
		holder._fl_video_box.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// y is the top edge of the tapped box in screen coordinates; for example, a
				// location of {0, 640} passes 640. Tapping the box itself uses mode 2, the same as
				// the knowledge-point tab.
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				int y = location[1];
				activity.showAnalysisVideo(y, v, position,2);
			}
		});
		holder.subjectTvxhxSpjx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The video tab passes mode 1 and measures the video box rather than the tab, so
				// the activity gets the box's position whichever tab was tapped.
				selectSpjxTab(holder);
				int[] location = new int[2];
				holder._fl_video_box.getLocationOnScreen(location);
				int y = location[1];
				activity.showAnalysisVideo(y, holder._fl_video_box,position, 1);
			}
		});
		holder.subjectTvxhxZsdjx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectZsdjxTab(holder);
				int[] location = new int[2];
				holder._fl_video_box.getLocationOnScreen(location);
				int y = location[1];
				activity.showAnalysisVideo(y, holder._fl_video_box,position,2);
			}
		});
		// mode 1 hides all video analysis parts
		if (PreferenceUtils.getInstance(context).getVideoMode() == 1) {
			holder.subject_circle_1.setVisibility(View.INVISIBLE);
			holder.ll_spjx.setVisibility(View.GONE);
			holder.view_sx.setVisibility(View.INVISIBLE);
			holder.studyreport_ll_bt2.setVisibility(View.GONE);
			holder._fl_video_box.setVisibility(View.GONE);
			holder.item_jiexi_dosimilar.setVisibility(View.GONE);
		}

		return view;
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

		@Bind(R.id.item_jiexi_useranswer)
		TextView item_jiexi_useranswer;

		@Bind(R.id.item_jiexi_rigntanswer)
		TextView item_jiexi_rigntanswer;

		@Bind(R.id.item_jiexi_dosimilar)
		Button item_jiexi_dosimilar;

		@Bind(R.id._fl_video_box)
		FrameLayout _fl_video_box;

		@Bind(R.id.studyreport_ll_st)
		LinearLayout studyreport_ll_st;

		@Bind(R.id.studyreport_rl_answer)
		RelativeLayout studyreport_rl_answer;

		@Bind(R.id.studyreport_ll_bt1)
		LinearLayout studyreport_ll_bt1;

		@Bind(R.id.studyreport_ll_bt2)
		LinearLayout studyreport_ll_bt2;

		@Bind(R.id.subject_useranswer_title)
		TextView subject_useranswer_title;

		@Bind(R.id.subject_circle_1)
		TextView subject_circle_1;

		@Bind(R.id.ll_spjx)
        LinearLayout ll_spjx;

		@Bind(R.id.view_sx)
		View view_sx;

		@Bind(R.id.subject_tvxhx_spjx)
		Textview_xhx subjectTvxhxSpjx;

		@Bind(R.id.view_spjx1)
		View viewSpjx1;

		@Bind(R.id.subject_tvxhx_zsdjx)
		Textview_xhx subjectTvxhxZsdjx;

		public ViewHolder(View view) {
			super(view);

		}

	}


	/**
	 * Types 0 and 2 give style 1 and type 1 gives style 2. Any other type leaves the view's style
	 * as it was, which on a recycled row is the previous subject's style.
	 */
	private void setOptionStyle(OptionView optionView, Subject subject) {
		int type = subject.getType();
		switch (type) {
			case 0:
				optionView.setStyle(1);
				break;
			case 1:
				optionView.setStyle(2);
				break;
			case 2:
				optionView.setStyle(1);
				break;

		}
	}

	/**
	 * Marks exactly one of the two tabs as chosen, with selectZsdjxTab as its mirror. getView and
	 * the tab click handlers both call these methods.
	 */
	public void selectSpjxTab(ViewHolder holder) {
		holder.subjectTvxhxSpjx.setchoosed(true);
		holder.subjectTvxhxZsdjx.setchoosed(false);
	}

	public void selectZsdjxTab(ViewHolder holder) {
		holder.subjectTvxhxSpjx.setchoosed(false);
		holder.subjectTvxhxZsdjx.setchoosed(true);
	}

	/**
	 * Collects options A to D in order, skipping any that is null or empty, so the list holds zero
	 * to four entries. For example, A and B set, C empty and D set gives [A, B, D], with D moved
	 * to the third slot.
	 */
	private List<String> getOptions(Subject subject) {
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

	/**
	 * Delegates to the fragment, which must be set before this is called.
	 */
	public int getVideoPosition() {
		return videoPlayerFragment.getVideoIndex();
	}

	/**
	 * FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window extend
	 * outside the screen. The container then takes the full display size; for example, at 1080 by
	 * 1920 the fragment is told 1080 by 1930.
	 */
	public void enterFullScreen() {
		fullScreen = true ;
		WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		activity.getWindow().setAttributes(attrs);
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		// Both sizes come from the default display, so they follow the current orientation.
		int SUBJECT_width = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int SUBJECT_height = activity.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		LogUtils.debug("subject"+SUBJECT_width+SUBJECT_height);
		LinearLayout.LayoutParams targetParams = new LinearLayout.LayoutParams(
				SUBJECT_width,SUBJECT_height);
		fullscreenContainer.setLayoutParams(targetParams);
		videoPlayerFragment.setFullScreen(true);
		videoPlayerFragment.onVideoSizeChanged(SUBJECT_width,SUBJECT_height+10);
	}

	/**
	 * Restores the container to the exam_ac_sp_width and exam_ac_sp_height dimensions, centred
	 * horizontally. It reports those sizes to the fragment with the same 10 pixel height offset
	 * used on entry.
	 */
	public void exitFullScreen() {
		fullScreen = false ;
		final int w = activity.getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
		final int h = activity.getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
		LinearLayout.LayoutParams targetParams = new LinearLayout.LayoutParams(
				w,h);
		targetParams.gravity = Gravity.CENTER_HORIZONTAL;
		fullscreenContainer.setLayoutParams(targetParams);
		videoPlayerFragment.setFullScreen(false);
		videoPlayerFragment.onVideoSizeChanged(w,h+10);
	}


}

/*
 * Shows one multiple-choice question, grades the user's selection, records it, and restyles the
 * view for day or night mode and for text size. setSubjectItem must supply the item before
 * onResume. onResume fills the option view and title, then replays any answer already stored in
 * AppState.optionMap under the item's object id, with the options locked. commit checks that
 * something was selected, shows the correct answer and the explanation, then writes the answer
 * both to the database and to optionMap. AppState.isPaused picks the night colors here and in
 * showAnswer, and updateState adds a text-size delta on top of the current sizes.
 */
package com.draremex.android.test.ui.tii.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.RenriRel.TiikuDataView;
import com.draremex.android.test.R;
import com.draremex.android.test.AppState;
import com.draremex.android.test.base.fragment.TiiBaseFragment;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.NewSubjectItem;
import com.draremex.android.test.domain.AnswerRecord2;
import com.draremex.android.test.view.OptionViewForMulti;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选的SubjectFragment。
 */
public class SubjectFragmentForMultri extends TiiBaseFragment {
	
	/**
	 * Starts true, and onPause only ever sets it to true. So in updateState the bounld &&
	 * !isPaused branch is never taken, and index is always state - AppState.STATE_ZERO.
	 */
	private boolean isPaused = true;
	/**
	 * onResume skips filling the content when this is null. commit, showAnswer, saveAnswer and
	 * getFragmentName all dereference it without a check.
	 */
	private NewSubjectItem subjectItem;
	/**
	 * Holds the layout's own background for llAnswer, read in initView. applyDayTheme restores it
	 * after applyNightTheme has replaced it with a flat color.
	 */
	private Drawable llAnswerDayBackground;
	@Bind(R.id.subject_title)
	TiikuDataView subjectTitle;
	@Bind(R.id.subject_optionview)
	OptionViewForMulti subjectOptionview;
	@Bind(R.id.tv_commit)
	TextView tvCommit;
	@Bind(R.id.isright)
	TextView isright;
	@Bind(R.id.right_answer)
	TextView rightAnswer;
	@Bind(R.id.tv_answer)
	TextView tvAnswer;
	@Bind(R.id.ll_answer)
	LinearLayout llAnswer;
	@Bind(R.id.tv_wzjx)
	TextView tvWzjx;
	@Bind(R.id.ll_wzjiexi)
	LinearLayout llWzjiexi;
	@Bind(R.id.subject_ll_inner)
	LinearLayout subjectLlInner;
	@Bind(R.id.root)
	ScrollView root;
	@Bind(R.id.ll_title)
	LinearLayout ll_title;
	
	/**
	 * Has to be called before onResume for the question to appear. Setting it later only takes
	 * effect on the next resume.
	 */
	public void setSubjectItem(NewSubjectItem subjectItem) {
		this.subjectItem = subjectItem;
	}
	
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_subjectmulti_fragment, null);
		return view;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	@Override
	protected void initView() {
		super.initView();
		// Read before any theme is applied, so the saved drawable is the one defined in the layout
		// XML.
		llAnswerDayBackground = llAnswer.getBackground();
		WindowManager wm = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		subjectTitle.setMaxImageWidth(700);
		subjectTitle.setImageClickable(true);
		subjectTitle.setIsNotChange(true);
		
	}

	/**
	 * Collects options A to D in order, skipping any that are null or empty. For example, A="x",
	 * B="", C="y", D=null gives ["x","y"], so later options move up to fill the gaps.
	 */
	private List<String> getOptions(NewSubjectItem subjectItem2) {
		List<String> list = new ArrayList<String>();
		if (subjectItem2.getOptionA()!=null&&subjectItem2.getOptionA()!=""&& !subjectItem2.getOptionA().equals("")) {
			list.add(subjectItem2.getOptionA());
		}
		if (subjectItem2.getOptionB()!=null&&subjectItem2.getOptionB()!=""&& !subjectItem2.getOptionB().equals("")) {
			list.add(subjectItem2.getOptionB());
		}
		if (subjectItem2.getOptionC()!=null&&subjectItem2.getOptionC()!=""&&!subjectItem2.getOptionC().equals("")) {
			list.add(subjectItem2.getOptionC());
		}
		if (subjectItem2.getOptionD()!= null&&subjectItem2.getOptionD()!=""&&!subjectItem2.getOptionD().equals("")) {
			list.add(subjectItem2.getOptionD());
		}
		return list;
	}

	/**
	 * getUserAnswer returning "" means nothing is selected: a toast is shown and nothing else
	 * changes. It must not return null, because equals is called on the result.
	 */
	@OnClick(R.id.tv_commit)
	public void commit() {
		String userAnswer = subjectOptionview.getUserAnswer();
		if (userAnswer.equals("")) {
			ToastUtils.showCenteredToastTextOnUi(getActivity(), "请选择选项", Toast.LENGTH_SHORT);
		} else {
			// Hiding the button and locking the options prevents a second submission from
			// overwriting the saved record.
			tvCommit.setVisibility(View.GONE);
			subjectOptionview.setIsClickable(false);
			showAnswer(userAnswer);
			getFragmentName();
			// Saving happens last, after the UI already shows the result. The optionMap entry
			// written there is what onResume uses to replay this answer.
			saveAnswer(userAnswer);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
	}

	/**
	 * Builds a record from AppState.selectedName, the item's indexes and its object id, and stores
	 * it through the RecordDBController singleton. It then caches the answer in AppState.optionMap
	 * so that revisiting the question shows it as answered.
	 */
	private void saveAnswer(String userAnswer) {
		RecordDBController dbController = RecordDBController
				.getInstance(getActivity());
		AnswerRecord2 answerRecord = new AnswerRecord2();
		answerRecord.setAnswer(userAnswer);
		answerRecord.setKemu(AppState.selectedName);
		answerRecord.setId(this.subjectItem.getIndexes());
		answerRecord.setObjectid(subjectItem.getObjectId());
		dbController.saveNewAnswer(answerRecord);
		AppState.optionMap.put(subjectItem.getObjectId(), userAnswer);
	}

	/**
	 * The answer counts as right only on exact string equality with getAnswer, so the format of
	 * the option view's answer string must match the stored answer. The two color pairs match the
	 * ones the theme methods pick for the same text.
	 */
	public void showAnswer(String userAnswer) {
		llAnswer.setVisibility(View.VISIBLE);
		tvAnswer.setText(subjectItem.getAnswer());
		subjectOptionview.showanswerUI(userAnswer);
		if (userAnswer.equals(subjectItem.getAnswer())) {
			isright.setText("答对了");
			if(AppState.isPaused){
				isright.setTextColor(getResources().getColor(R.color.color_146348));
			}else{
				isright.setTextColor(getResources().getColor(R.color.color_02ab71));
			}
		} else {
			isright.setText("答错了");
			if(AppState.isPaused){
				isright.setTextColor(getResources().getColor(R.color.color_8f4f12));
			}else{
				isright.setTextColor(getResources().getColor(R.color.color_ff5a00));
			}
		}
	}

	/**
	 * Reveals the explanation panel and fills tvWzjx from getJiexi. It is called after showAnswer
	 * both on commit and on replay.
	 */
	public void getFragmentName() {
		llWzjiexi.setVisibility(View.VISIBLE);
		tvWzjx.setText(subjectItem.getJiexi());
	}

	@Override
	public void onResume() {
		super.onResume();
		
		if (subjectItem != null) {
			subjectOptionview.setData(getActivity(),getOptions(subjectItem));
			
			// Item type "3" or "4" selects option style 1, and any other type selects style 2.
			if (subjectItem.getType().equals("3") || subjectItem.getType().equals("4")) {
				subjectOptionview.setStyle(1);
			} else {
				subjectOptionview.setStyle(2);
			}
			subjectTitle.setText("(" + getType() + ")"
					+ subjectItem.getTitle());
			// getAnswer() must not be null here, or toString throws.
			subjectOptionview.setRightanswer(subjectItem.getAnswer().toString());
			String answer = AppState.optionMap
					.get(subjectItem.getObjectId());
			// A stored answer is replayed read-only: the options are locked and the result and
			// explanation are shown without calling commit.
			if (answer != null) {
				subjectOptionview.setIsClickable(false);
				showAnswer(answer);
				getFragmentName();
			}
			
		}
		// A non-empty isright text means a result is already shown, for example from a replay
		// above, so the commit button stays hidden.
		if (isright.getText().length() > 0) {
			tvCommit.setVisibility(View.GONE);
		}
		
		// The theme is applied after the content is filled, so the isright color chosen there
		// reflects the current result text.
		onLoadEmpty();
		updateState(AppState.STATE_ZERO, true);
	}


	@Override
	public void onLoadEmpty() {
		// AppState.isPaused true selects the night colors and false the day colors, the same flag
		// that showAnswer checks.
		if(AppState.isPaused){
			applyNightTheme();
		}else{
			applyDayTheme();
		}
	}

	private void applyDayTheme() {
		// Skipped when the fragment is not attached or the views are unbound, since getResources
		// and the bound fields are used below.
		if (!isAdded() ||subjectLlInner==null) { return ; }
		subjectLlInner.setBackgroundResource(R.color.white);
		root.setBackgroundResource(R.color.white);
		subjectOptionview.ChangeDayMode();
		ll_title.setBackgroundResource(R.color.white);
		llAnswer.setBackgroundDrawable(llAnswerDayBackground);
		subjectTitle.setTextColor(getResources().getColor(R.color.color_888888));
		//是否答对
		if(isright.getText().toString().equals("答错了")){
			isright.setTextColor(getResources().getColor(R.color.color_ff5a00));
		}else{
			//答对了或者没选，默认为答对了
			isright.setTextColor(getResources().getColor(R.color.color_02ab71));
		}
		rightAnswer.setTextColor(getResources().getColor(R.color.color_333333));
		tvAnswer.setTextColor(getResources().getColor(R.color.color_333333));
		tvWzjx.setTextColor(getResources().getColor(R.color.color_333333));		
	}

	private void applyNightTheme() {
		// Only subjectLlInner is checked. Unlike the day theme, this method does not test isAdded
		// before calling getResources.
		if(subjectLlInner==null)return ;
		subjectLlInner.setBackgroundResource(R.color.color_202523);
		root.setBackgroundResource(R.color.color_202523);
		subjectOptionview.ChangeNightMode();
		ll_title.setBackgroundResource(R.color.color_262b29);
		subjectTitle.setTextColor(getResources().getColor(R.color.color_888888));
		// The night theme sets the answer block background; the day theme restores the layout's
		// original one.
		llAnswer.setBackgroundResource(R.color.color_343537);
		//是否答对
		if(isright.getText().toString().equals("答错了")){
			isright.setTextColor(getResources().getColor(R.color.color_8f4f12));
		}else{
			//答对了或者没选，默认为答对了
			isright.setTextColor(getResources().getColor(R.color.color_146348));
		}
		rightAnswer.setTextColor(getResources().getColor(R.color.color_888888));
		tvAnswer.setTextColor(getResources().getColor(R.color.color_888888));
		tvWzjx.setTextColor(getResources().getColor(R.color.color_888888));		
	}


	/**
	 * Grows each listed text size by base * index pixels, where base is the sp_4 dimension
	 * converted to pixels. For example, with base 8 px and index 2, every listed view gains 16 px.
	 * The growth is added to the current size, so repeated calls with a nonzero index keep adding
	 * to it.
	 */
	@Override
	public void updateState(int state, boolean bounld) {
		if(getActivity() == null){
			return ;
		}
		float base = getResources().getDimension(R.dimen.sp_4);		
		float index;
		if(bounld && !isPaused){
			index = state;
		}else{
			index = state - AppState.STATE_ZERO;
		}
		// Because index is state - STATE_ZERO here, the call from onResume with STATE_ZERO gives 0
		// and changes no sizes.
		if(index != 0){
			// 1. the text size of the title
			scaleTextSize(subjectTitle, base * index);
			if(isright.getText().toString().equals("答错了")){
				scaleTextSize(isright, base * index);
			}else{
				//答对了或者没选，默认为答对了
				scaleTextSize(isright, base * index);
			}
			scaleTextSize(rightAnswer, base * index);
			scaleTextSize(tvAnswer, base * index);
			scaleTextSize(tvWzjx, base * index);
			
		}
		
		
	}
	
	/**
	 * scale the text size of the specific TextView
	 * @param textView
	 * @param spScale
	 */
	public void scaleTextSize(TextView textView, float spScale){
		// getTextSize returns pixels, so the new size is set in COMPLEX_UNIT_PX to keep the
		// addition in the same unit. A negative spScale shrinks the text.
		float originSize = textView.getTextSize();
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originSize + spScale);
	}

}

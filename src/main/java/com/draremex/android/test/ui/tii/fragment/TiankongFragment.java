/*
 * Shows one question answered by typing text, grades the trimmed text against the stored answer by
 * exact equality, and records it. setSubjectItem must be called before onResume, which shows the
 * title and replays any answer kept in AppState.optionMap with the input disabled. commitAnswer
 * validates the input, shows the result and explanation, and saves to the database and to
 * optionMap. A touch on the still-enabled input calls getFragmentName on the MultiSubjectFragment
 * given through setMultiFragment. Theme and text size follow AppState.isPaused and updateState, as
 * in the multiple-choice fragment.
 */
package com.draremex.android.test.ui.tii.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.draremex.android.test.R;
import com.draremex.android.test.AppState;
import com.draremex.android.test.base.fragment.TiiBaseFragment;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.NewSubjectItem;
import com.draremex.android.test.domain.AnswerRecord2;

public class TiankongFragment extends TiiBaseFragment {
	/**
	 * Starts false and becomes true at the first onPause. updateState uses it to tell the first
	 * resume apart from later ones.
	 */
	private boolean isPaused = false;
	private NewSubjectItem subjectItem;
	/**
	 * Has to be set through setMultiFragment before the user touches an enabled input, because the
	 * touch listener calls it without a null check.
	 */
	private MultiSubjectFragment multiFragment;
	@Bind(R.id.tv_yaoqiu)
	TextView tvYaoqiu;
	@Bind(R.id.et_answer)
	EditText etAnswer;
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
	@Bind(R.id.ll_up_part)
	LinearLayout llUpPart;
	@Bind(R.id.root)
	ScrollView root;
	
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view  = inflater.inflate(R.layout.layout_tiankong_fragment, null);
		return view;
		
	}
	
	
	public void setSubjectItem(NewSubjectItem subjectItem) {
		this.subjectItem = subjectItem;
		
	}
	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
	}
	
	@OnClick(R.id.tv_commit)
	protected void commitAnswer() {
		// Text made only of spaces passes this check. After trim it is graded and saved as the
		// empty string.
		if (TextUtils.isEmpty(etAnswer.getText())) {
			ToastUtils.showCenteredToastTextOnUi(getActivity(), "请输入内容", Toast.LENGTH_SHORT);
		} else {
			// Disabling the input also stops the touch listener from calling multiFragment, since
			// that listener checks isEnabled.
			etAnswer.setEnabled(false);
			tvCommit.setVisibility(View.GONE);
			showResult(etAnswer.getText().toString().trim());
			getFragmentName();
			// showResult has already put the same trimmed answer into optionMap. saveAnswer adds
			// the database record and writes that map entry again.
			saveAnswer(etAnswer.getText().toString().trim());
		}
	}
	
	
	

	@Override
	public void onResume() {
		super.onResume();
		if (subjectItem != null) {
			tvYaoqiu.setText("(" + getType() + ")"+subjectItem.getTitle());
			String answer = AppState.optionMap
					.get(subjectItem.getObjectId());
			// A stored answer is replayed: the button is hidden, the result and explanation are
			// shown, and the text is put back into the locked input.
			if (answer != null) {
				tvCommit.setVisibility(View.GONE);
				showResult(answer);
				getFragmentName();
				showUserAnswer(answer);
			}
		}
		// A new listener replaces the previous one on each resume. Returning false lets the
		// EditText still handle the touch for focus and the cursor.
		etAnswer.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(etAnswer.isEnabled()){
					multiFragment.getFragmentName();
				}
				return false;
			}
		});
		onLoadEmpty();
		// Runs after the theme so the size change applies to the views as they are finally styled.
		updateState(AppState.STATE_ZERO, true);
	}
	
	public void showUserAnswer(String answer){
		etAnswer.setText(answer);
		etAnswer.setEnabled(false);
	}
	
	
	
	
	/**
	 * Records the answer in optionMap before grading it. Grading is an exact match, so "Abc"
	 * against "abc", or extra inner spaces, counts as wrong.
	 */
	public void showResult(String answer) {
		AppState.optionMap.put(subjectItem.getObjectId(), answer);
		if (answer.equals(subjectItem.getAnswer())) {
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
		llAnswer.setVisibility(View.VISIBLE);
		tvAnswer.setText(subjectItem.getAnswer());
	}

	/**
	 * Shows the explanation panel and fills tvWzjx from getJiexi. Both commit and replay call it
	 * after showResult.
	 */
	public void getFragmentName() {
		llWzjiexi.setVisibility(View.VISIBLE);
		tvWzjx.setText(subjectItem.getJiexi());
	}

	/**
	 * Stores a record built from AppState.selectedName, the item's indexes and its object id
	 * through the RecordDBController singleton, then caches the answer in optionMap.
	 */
	private void saveAnswer(String userAnswer) {
		RecordDBController dbController = RecordDBController.getInstance(getActivity());
		AnswerRecord2 answerRecord = new AnswerRecord2();
		answerRecord.setAnswer(userAnswer);
		answerRecord.setKemu(AppState.selectedName);
		answerRecord.setId(this.subjectItem.getIndexes());
		answerRecord.setObjectid(subjectItem.getObjectId());		
		dbController.saveNewAnswer(answerRecord);
		AppState.optionMap.put(subjectItem.getObjectId(), userAnswer);		
	}

	

	@Override
	public void onLoadEmpty() {
		// AppState.isPaused true selects the night colors. The result text color follows the same
		// flag as in showResult.
		if(AppState.isPaused){
			applyNightTheme();
		}else{
			applyDayTheme();
		}		
	}

	
	private void applyDayTheme() {
		// root stands in for all bound views here. After unbind it is null and the whole restyle
		// is skipped.
		if(root==null)return ;
		root.setBackgroundResource(R.color.white);
		llUpPart.setBackgroundResource(R.color.white);
		tvYaoqiu.setTextColor(getResources().getColor(R.color.color_333333));
		etAnswer.setBackground(getResources().getDrawable(R.drawable.et_bk));
		tvCommit.setBackground(getResources().getDrawable(R.drawable.common_corners_tv_bg));
		tvCommit.setTextColor(getResources().getColor(R.color.white));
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
		llAnswer.setBackgroundColor(getResources().getColor(R.color.white));
		
	}

	/**
	 * Mirrors applyDayTheme with darker colors. It also swaps the input and button drawables,
	 * which the day theme later swaps back.
	 */
	private void applyNightTheme() {
		if(root==null)return;
		root.setBackgroundResource(R.color.color_202523);
		llUpPart.setBackgroundResource(R.color.color_202523);
		tvYaoqiu.setTextColor(getResources().getColor(R.color.color_888888));
		etAnswer.setBackground(getResources().getDrawable(R.drawable.et_bk_y));
		tvCommit.setBackground(getResources().getDrawable(R.drawable.common_corners_tv_bg_night));
		tvCommit.setTextColor(getResources().getColor(R.color.color_555555));
		if(isright.getText().toString().equals("答错了")){
			isright.setTextColor(getResources().getColor(R.color.color_8f4f12));
		}else{
			//答对了或者没选，默认为答对了
			isright.setTextColor(getResources().getColor(R.color.color_146348));
		}
		rightAnswer.setTextColor(getResources().getColor(R.color.color_888888));
		tvAnswer.setTextColor(getResources().getColor(R.color.color_888888));
		tvWzjx.setTextColor(getResources().getColor(R.color.color_888888));
		llAnswer.setBackgroundColor(getResources().getColor(R.color.color_202523));
		
	}


	public void setMultiFragment(MultiSubjectFragment multiFragment) {
		this.multiFragment = multiFragment;
		
	}


	/**
	 * Adds base * index pixels to each listed text size, with base taken from the sp_4 dimension.
	 * On the first resume (bounld true, isPaused false) index equals STATE_ZERO, so the text grows
	 * once whenever STATE_ZERO is nonzero. After any pause, index is STATE_ZERO - STATE_ZERO = 0
	 * and the sizes stay as they are.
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
		if(index != 0){
			// 1. the text size of the title
			scaleTextSize(tvYaoqiu, base * index);
			scaleTextSize(etAnswer, base * index);
			scaleTextSize(tvCommit, base * index);
			scaleTextSize(rightAnswer, base * index);
			scaleTextSize(tvAnswer, base * index);
			scaleTextSize(tvWzjx, base * index);
			
			
		}
		
	}
	/**
	 * scale the text size of the specific TextView
	 * @param editText
	 * @param spScale
	 */
	public void scaleTextSize(TextView editText, float spScale){
		// getTextSize is in pixels, so the new size is set in pixels too. The change adds to
		// whatever size the view currently has.
		float originSize = editText.getTextSize();
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, originSize + spScale);
	}

}

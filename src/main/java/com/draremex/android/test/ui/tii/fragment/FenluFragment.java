/*
 * Presents one accounting-entry question: the user picks 借 or 贷 from one popup, picks an account
 * from a second popup, types an amount and adds the entry as a row in llFl. The account popup's
 * choices come from the subject item's '|'-separated option string. Commit joins the visible rows'
 * answers, compares the result with the subject item's answer, shows the verdict, correct answer
 * and analysis, stores the answer in AppState.optionMap and the record database, and hides the
 * input controls. onResume rebuilds read-only rows from AppState.optionMap when the question was
 * already answered. setSubjectItem must run before initView, and setMultiSubjectFragment before
 * the account selector is tapped, because both objects are dereferenced without checks.
 * updateState grows or shrinks the text sizes by a multiple of one dimension.
 */
package com.draremex.android.test.ui.tii.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.draremex.android.test.R;
import com.draremex.android.test.AppState;
import com.draremex.android.test.adapter.FenluItemAdapter;
import com.draremex.android.test.base.fragment.TiiBaseFragment;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.base.utils.InputMethodUtils;
import com.draremex.android.test.domain.NewSubjectItem;
import com.draremex.android.test.domain.AnswerRecord2;
import com.draremex.android.test.view.FenluItemView;

import java.util.ArrayList;
import java.util.List;

public class FenluFragment extends TiiBaseFragment{

	@Bind(R.id.tv_yaoqiu)
	TextView tvYaoqiu;
	@Bind(R.id.tv_jiedai)
	TextView tvJiedai;
	@Bind(R.id.ll_jiedai)
	LinearLayout llJiedai;
	@Bind(R.id.tv_fenlu)
	TextView tvFenlu;
	@Bind(R.id.ll_fenlu)
	LinearLayout llFenlu;
	@Bind(R.id.et_num)
	EditText etNum;
	@Bind(R.id.tv_add)
	TextView tvAdd;
	@Bind(R.id.ll_add)
	LinearLayout llAdd;
	@Bind(R.id.ll_fl)
	LinearLayout llFl;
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
	@Bind(R.id.scroll_view)
	ScrollView scrollView;
	@Bind(R.id.ll_up_part)
	LinearLayout llUpPart;
	@Bind(R.id.iv_add_pic)
	ImageView ivAddPic;

	@Bind(R.id.iv_jie)
	ImageView ivJie;
	@Bind(R.id.iv_option)
	ImageView ivOption;
	@Bind(R.id.tv_analysis)
	TextView tvAnalysis;
	@Bind(R.id.ll_commit_answer)
	LinearLayout llCommitAnswer;

	/** 用户填写的分录答案 **/
	private String userAnswer = "";
	/**
	 * Holds the question's title, option string, correct answer, analysis and ids. It is read from
	 * initView onward, so a null here fails in initFenluPopup.
	 */
	private NewSubjectItem subjectItem;
	private MultiSubjectFragment multiSubjectFragment;//主试题界面
    private TextView jieText;
    private TextView daiText;
    private LinearLayout jiedaiLayout;
	/**
	 * The popups are built once in initView. The show methods rebuild them only if they are still
	 * null.
	 */
	PopupWindow jiedaiPopup;
	PopupWindow fenluPopup;
	private ListView fenluListView;
	private LinearLayout fenluLayout;
	/**暂停状态 **/
	private boolean paused = false;
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fenlu_fragment, null);
		return view;
	}
	public void  setMultiSubjectFragment(MultiSubjectFragment multiSubjectFragment){
		this.multiSubjectFragment= multiSubjectFragment;
	}
	/**
	 * Builds both popups as soon as the base view is set up. The account popup reads subjectItem
	 * at this point.
	 */
	@Override
    protected void initView() {
        super.initView();
        initJiedaiPopup(getActivity());
        initFenluPopup(getActivity());
    }

    /**
     * Adds one editable entry row from the current 借/贷 text, account and amount. An empty amount
     * or an account still showing the placeholder only produces a toast and adds nothing.
     */
    @OnClick(R.id.ll_add)
	public void addFl() {
		if(TextUtils.isEmpty(etNum.getText())){
			ToastUtils.showCenteredToastTextOnUi(getActivity(),"金额不能为空" , Toast.LENGTH_SHORT);
		}else if(tvFenlu.getText().equals("请选择科目")){
			ToastUtils.showCenteredToastTextOnUi(getActivity(),"请选择科目" , Toast.LENGTH_SHORT);
		}else{
			// Shows the submit button once at least one row exists. After the row is added, the
			// amount field is cleared and the keyboard is hidden for the next entry.
			tvCommit.setVisibility(View.VISIBLE);
			String number = etNum.getText().toString();
			addFenluItem(tvJiedai.getText().toString(),tvFenlu.getText().toString(), number,true);
			etNum.setText("");
			InputMethodUtils.hideSoftInput(etNum, getActivity());
			etNum.clearFocus();
		}
	}
	/**
	 * Only runs when llFl has at least one row; with none it returns silently, without a toast.
	 * Each visible row is locked with setClick(false) and its answer text appended to userAnswer.
	 * Rows that are not VISIBLE are left out of the answer.
	 */
	@OnClick(R.id.tv_commit)
	public void commit() {
		if(llFl.getChildCount()>0){
			for(int i =0;i<llFl.getChildCount();i++){
				if(llFl.getChildAt(i).getVisibility()==View.VISIBLE){
					FenluItemView fenluItemView = (FenluItemView)llFl.getChildAt(i);
					fenluItemView.setClick(false);
					userAnswer+=fenluItemView.getAnswer();
				}

			}
			if(userAnswer.length()>0){
			// Drops the final character of the joined row answers before comparing. The stored
			// form is what restoreAnswers later splits, on '@' between rows and '|' within a row.
			userAnswer = userAnswer.substring(0,userAnswer.length()-1);
			showAnswerResult(userAnswer);
			// The verdict is shown before the record is saved, and the inputs are hidden last.
			// This ensures the submitted rows cannot be extended after grading.
			getFragmentName();
			saveAnswer(userAnswer);
			hideInputViews();
			}else{
				ToastUtils.showCenteredToastTextOnUi(getActivity(),"请填写分录" , Toast.LENGTH_SHORT);
			}
		}

	}

	@OnClick(R.id.ll_jiedai)
	protected void setJiedai() {
		showJiedaiPopup(llJiedai);
	}
	/**
	 * Calls initSessionHelper on the parent question screen first, so multiSubjectFragment must be
	 * non-null. The popup then opens 200 ms later through a Handler on the calling (UI) thread.
	 */
	@OnClick(R.id.ll_fenlu)
	protected void setFenlu() {
		multiSubjectFragment.initSessionHelper();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				showFenluPopup(llFenlu);

			}
		},200);

	}
	/**
	 * 初始化借贷popup
	 */
	private void initJiedaiPopup(Context context){
		View jiedaiView = LayoutInflater.from(context).inflate(R.layout.pop_jiedai, null);
		jiedaiLayout = (LinearLayout)jiedaiView.findViewById(R.id.ll_jiedai_layout);
		jieText = (TextView) jiedaiView.findViewById(R.id.jie);
		daiText = (TextView) jiedaiView.findViewById(R.id.dai);
		jieText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvJiedai.setText("借");
				jiedaiPopup.dismiss();
			}
		});
		daiText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvJiedai.setText("贷");
				jiedaiPopup.dismiss();
			}
		});
		// The last argument makes the popup focusable. Together with the non-null background set
		// below, a tap outside or the back key dismisses it.
		jiedaiPopup = new PopupWindow(jiedaiView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		jiedaiPopup.setTouchable(true);
		jiedaiPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * 初始化分录popup
	 */
	private void initFenluPopup(Context context){
		View fenluView = LayoutInflater.from(context).inflate(R.layout.pop_fenlu, null);
		fenluListView = (ListView)fenluView.findViewById(R.id.lv);
		fenluLayout = (LinearLayout)fenluView.findViewById(R.id.ll_fenlu_layout);
		FenluItemAdapter fenluAdapter = new FenluItemAdapter(context);
		// Fills the list with the options split on '|'. For example, "现金|银行存款" shows two rows.
		fenluAdapter.setData(splitOptions(subjectItem.getFenlu()));
		fenluListView.setAdapter(fenluAdapter);
		fenluListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Splits the option string again and takes the tapped position. Any '#' characters
				// are removed before the name becomes the account label.
				String	fenlu = splitOptions(subjectItem.getFenlu()).get(position);
				fenlu = fenlu.replace("#","");
				tvFenlu.setText(fenlu);
				fenluPopup.dismiss();
			}
		});

		fenluPopup = new PopupWindow(fenluView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		fenluPopup.setTouchable(true);
		fenluPopup.setBackgroundDrawable(new BitmapDrawable());
	}
	/**
	 * Does nothing when no subject item is set, even after building the popup. Otherwise the popup
	 * drops down under the given anchor view.
	 */
	public void showJiedaiPopup(View view){
		if(jiedaiPopup==null){
			initJiedaiPopup(getActivity());
		}
		if(subjectItem==null){
		}else{
			jiedaiPopup.showAsDropDown(view);
		}

	}
	public void showFenluPopup(View view){
		if(fenluPopup==null){
			initFenluPopup(getActivity());
		}
		if(subjectItem==null){
		}else{
			fenluPopup.showAsDropDown(view);
		}
	}

	/**
	 * Splits on a literal '|', since the bar is escaped for the regex. "A||B" gives [A, "", B],
	 * but trailing empty pieces are dropped, so "A|B|" gives [A, B]. A null option throws.
	 */
	public List<String> splitOptions(String option) {
		List<String> options = new ArrayList<>();
		String[] str = option.split("\\|");
		for (int i = 0; i < str.length; i++) {
			options.add(str[i]);
		}
		return options;
	}
	public void setSubjectItem(NewSubjectItem subjectItem) {
        this.subjectItem = subjectItem;
    }
	/**
	 * Resets the screen for the current question and shows the title with the type prefix. If
	 * AppState.optionMap already holds an answer for this question, the graded state is restored
	 * instead of leaving the inputs open.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(subjectItem!=null){
			tvCommit.setVisibility(View.GONE);
			tvYaoqiu.setText("("+getType()+")"+subjectItem.getTitle());

			// The map entry is written by showAnswerResult and saveAnswer, so it exists only after
			// a commit for this objectId in the same process.
			String fenlu = AppState.optionMap.get(subjectItem.getObjectId());
			if(fenlu!=null){
				hideInputViews();
				showAnswerResult(fenlu);
				getFragmentName();
				// Clears the rows before rebuilding them, so repeated resumes do not duplicate
				// entries.
				llFl.removeAllViews();
				restoreAnswers(fenlu);
			}
			// A non-empty verdict means the question is graded, so the answer-entry area and
			// submit button stay hidden.
			if(isright.getText().length()>0){
				llCommitAnswer.setVisibility(View.GONE);
				tvCommit.setVisibility(View.GONE);
			}
		}
		onLoadEmpty();
		// Called with STATE_ZERO and switchMode true. Before any pause this scales text by
		// STATE_ZERO steps; after a pause the difference is zero and the sizes stay as they are.
		updateState(AppState.STATE_ZERO,true);
	}
	/**
	 * "借|现金|100@贷|银行存款|100" becomes two read-only rows. A string without '@' becomes one row,
	 * which the else branch handles the same way split("@") would. Each segment needs at least
	 * three '|'-separated fields or indexing throws.
	 */
	public void restoreAnswers(String fenlu) {
		if(fenlu.contains("@")){
			String[] valueStr = fenlu.split("@");
			for(int i=0;i<valueStr.length;i++){
				String[] value = valueStr[i].split("\\|");
				addFenluItem(value[0],value[1],value[2],false);
			}
		}else{
			String[] value = fenlu.split("\\|");
			addFenluItem(value[0],value[1],value[2],false);
		}
	}
	/**
	 * Grades by exact string equality with the subject item's answer, so field order, separators
	 * and the amount text must all match.
	 */
	public void showAnswerResult(String answer) {
		// Records the answer before grading, which is what onResume relies on to restore this
		// question.
		AppState.optionMap.put(subjectItem.getObjectId(), answer);
		if (answer.equals(subjectItem.getAnswer())) {
			isright.setText("答对了");
			// AppState.isPaused selects the night colours, as the inline comments note, so the
			// verdict colour follows the current theme.
			if(AppState.isPaused){//夜间
				isright.setTextColor(getResources().getColor(R.color.color_146348));
			}else{//白天
				isright.setTextColor(getResources().getColor(R.color.color_02ab71));
			}
		} else {
			isright.setText("答错了");
			if(AppState.isPaused){//夜间
				isright.setTextColor(getResources().getColor(R.color.color_8f4f12));

			}else{//白天
				isright.setTextColor(getResources().getColor(R.color.color_ff5a00));
			}

		}
		llAnswer.setVisibility(View.VISIBLE);
		showAnswerText();
	}
	/** 显示正确答案 */
	private void showAnswerText() {
		// Shows each '@'-separated row of the correct answer on its own line with '|' replaced by
		// two spaces. "借|现金|100@贷|银行存款|100" displays as "借  现金  100" and "贷  银行存款  100".
		String[] result = subjectItem.getAnswer().split("@");
		String answer = "";
		for(int i=0;i<result.length;i++){
			answer+=result[i].replace("|","  ")+"\n";
		}
		tvAnswer.setText(answer);
	}	/** 显示文字解析**/
	/**
	 * Reveals the analysis section and fills it with the subject item's analysis text.
	 */
	public void getFragmentName() {
		llWzjiexi.setVisibility(View.VISIBLE);
		tvWzjx.setText(subjectItem.getJiexi());
	}
	/**
	 * Persists the submitted answer with the selected subject name, the item's index and its
	 * object id through the shared RecordDBController instance.
	 */
	private void saveAnswer(String userAnswer){
		RecordDBController dbController = RecordDBController.getInstance(getActivity());
		AnswerRecord2 record = new AnswerRecord2();
		record.setAnswer(userAnswer);
		record.setKemu(AppState.selectedName);
		record.setId(subjectItem.getIndexes());
		record.setObjectid(subjectItem.getObjectId());
		dbController.saveNewAnswer(record);
		// Writes the same value showAnswerResult already stored for this question, so both paths
		// leave the map in step with the database.
		AppState.optionMap.put(subjectItem.getObjectId(),userAnswer);

	}
	/**
	 * Editable rows come from addFl with isclick true; rows rebuilt in restoreAnswers pass false.
	 * The row takes the current night-mode flag so its colours match the screen.
	 */
	private void addFenluItem(String jiedai,String fenlu, String number,boolean isclick){
		FenluItemView itemView = new FenluItemView(getActivity());
		itemView.setClick(isclick);
		itemView.setAnswer(jiedai,fenlu,number);
		itemView.setNightMode(AppState.isPaused);
		llFl.addView(itemView);

	}
	private void hideInputViews() {
		llFenlu.setVisibility(View.GONE);
		llJiedai.setVisibility(View.GONE);
		etNum.setVisibility(View.GONE);
		llAdd.setVisibility(View.GONE);
		tvCommit.setVisibility(View.GONE);
	}

	/**
	 * Dismisses any open popup so it is not left attached to a window that is going to the
	 * background. The paused flag then makes later updateState calls use the relative scale
	 * branch.
	 */
	@Override
	public void onPause() {
		super.onPause();
		paused=true;
		if(fenluPopup !=null){
			fenluPopup.dismiss();
		}
		if(jiedaiPopup!=null){
			jiedaiPopup.dismiss();
		}
	}

    @Override
    public void onLoadEmpty() {

	}

	/**
	 * 日间模式
	 */
	private void applyLightTheme() {
		// Skips all work when the views are not bound. It also expects both popups to have been
		// built, because it recolours their contents. Apart from the verdict and the entry rows,
		// the light colours are fixed values.
		if(scrollView!=null){
			scrollView.setBackgroundResource(R.color.white);
			fenluLayout.setBackgroundResource(R.color.color_f5f5f5);
			llUpPart.setBackgroundResource(R.color.white);
			/** 编辑框 */
			//借贷
			llJiedai.setBackgroundResource(R.color.color_02ab71);
			jiedaiLayout.setBackgroundResource(R.color.color_f5f5f5);
			jieText.setTextColor(getResources().getColor(R.color.color_666666));
			daiText.setTextColor(getResources().getColor(R.color.color_666666));
			//添加分录
			ivAddPic.setImageResource(R.drawable.add_fenlu);
			llFenlu.setBackgroundResource(R.color.color_02ab71);
			etNum.setBackgroundResource(R.color.color_02ab71);

			tvFenlu.setTextColor(getResources().getColor(R.color.white));
			etNum.setTextColor(getResources().getColor(R.color.white));
			etNum.setHintTextColor(getResources().getColor(R.color.white));

			llAnswer.setBackgroundResource(R.color.color_f0f0f0);
			tvJiedai.setTextColor(getResources().getColor(R.color.white));
			llAdd.setBackgroundResource(R.drawable.common_bg_empty);
			tvAdd.setTextColor(getResources().getColor(R.color.color_02ab71));

			/**字体* */
			tvCommit.setBackgroundResource(R.drawable.common_corners_tv_bg);
			tvYaoqiu.setTextColor(getResources().getColor(R.color.color_333333));
			tvCommit.setTextColor(getResources().getColor(R.color.white));
			/** 下拉箭头 */
			ivJie.setImageResource(R.drawable.xiala);
			ivOption.setImageResource(R.drawable.xiala);

			// Picks the verdict colour by comparing the field userAnswer with the correct answer.
			// The field is filled only by commit, not by onResume's restore.
			if (userAnswer.equals(subjectItem.getAnswer())) {
				isright.setTextColor(getResources().getColor(R.color.color_02ab71));
			} else {
				isright.setTextColor(getResources().getColor(R.color.color_ff5a00));
			}
			rightAnswer.setTextColor(getResources().getColor(R.color.color_333333));
			tvAnalysis.setTextColor(getResources().getColor(R.color.color_333333));

			tvWzjx.setTextColor(getResources().getColor(R.color.color_888888));

			tvAnswer.setTextColor(getResources().getColor(R.color.color_888888));

			if(llFl.getChildCount()>0){
				for(int i =0;i<llFl.getChildCount();i++){
					((ImageView)llFl.getChildAt(i).findViewById(R.id.iv_close)).setImageResource(R.drawable.bdx_close);
					((TextView)llFl.getChildAt(i).findViewById(R.id.tv_fenlu)).setTextColor(getResources().getColor(R.color.c_555555));
					((TextView)llFl.getChildAt(i).findViewById(R.id.tv_num)).setTextColor(getResources().getColor(R.color.c_555555));
					((TextView)llFl.getChildAt(i).findViewById(R.id.tv_jiedai)).setTextColor(getResources().getColor(R.color.c_555555));
					((LinearLayout)llFl.getChildAt(i).findViewById(R.id.ll_add_layout)).setBackgroundResource(R.drawable.et_bk);
				}
			}
		}
	}

	/**
	 * 夜间模式
	 */
	private void applyNightTheme() {
		// Mirrors applyLightTheme with the night palette, under the same conditions: bound views
		// and already built popups.
		if(scrollView!=null){
			scrollView.setBackgroundResource(R.color.color_202523);
			fenluLayout.setBackgroundResource(R.color.color_999999);
			llUpPart.setBackgroundResource(R.color.color_202523);
			llAnswer.setBackgroundResource(R.color.color_202523);
			/** 编辑框 **/
			llJiedai.setBackgroundResource(R.color.color_146348);
			llFenlu.setBackgroundResource(R.color.color_146348);
			etNum.setBackgroundResource(R.color.color_146348);
			tvJiedai.setTextColor(getResources().getColor(R.color.color_888888));
			tvFenlu.setTextColor(getResources().getColor(R.color.color_888888));
			etNum.setTextColor(getResources().getColor(R.color.color_888888));
			etNum.setHintTextColor(getResources().getColor(R.color.color_888888));
			jiedaiLayout.setBackgroundResource(R.color.color_999999);
			jieText.setTextColor(getResources().getColor(R.color.color_555555));
			daiText.setTextColor(getResources().getColor(R.color.color_555555));
			llAdd.setBackgroundResource(R.drawable.common_bg_night_empty);
			ivAddPic.setImageResource(R.drawable.add_fenlu_night);
			tvAdd.setTextColor(getResources().getColor(R.color.color_146348));

			tvYaoqiu.setTextColor(getResources().getColor(R.color.color_888888));

			tvCommit.setBackgroundResource(R.drawable.common_corners_tv_bg_night);
			tvCommit.setTextColor(getResources().getColor(R.color.color_888888));
			/** 下拉箭头 **/
			ivJie.setImageResource(R.drawable.xiala_night);
			ivOption.setImageResource(R.drawable.xiala_night);

			isright.getCurrentTextColor();

			if (userAnswer.equals(subjectItem.getAnswer())) {
				isright.setTextColor(getResources().getColor(R.color.color_146348));
			} else {
				isright.setTextColor(getResources().getColor(R.color.color_8f4f12));
			}
			rightAnswer.setTextColor(getResources().getColor(R.color.color_888888));
			tvAnswer.setTextColor(getResources().getColor(R.color.color_888888));
			tvAnalysis.setTextColor(getResources().getColor(R.color.color_888888));
			tvWzjx.setTextColor(getResources().getColor(R.color.color_888888));
			if(llFl.getChildCount()>0){
				for(int i =0;i<llFl.getChildCount();i++){
					((ImageView)llFl.getChildAt(i).findViewById(R.id.iv_close)).setImageResource(R.drawable.option_error_y);
					((TextView)llFl.getChildAt(i).findViewById(R.id.tv_fenlu)).setTextColor(getResources().getColor(R.color.color_888888));
					((TextView)llFl.getChildAt(i).findViewById(R.id.tv_num)).setTextColor(getResources().getColor(R.color.color_888888));
					((TextView)llFl.getChildAt(i).findViewById(R.id.tv_jiedai)).setTextColor(getResources().getColor(R.color.color_888888));
					((LinearLayout)llFl.getChildAt(i).findViewById(R.id.ll_add_layout)).setBackgroundResource(R.drawable.et_bk_night);
				}
			}
		}
	}
	/**
	 * Returns early when detached, since getResources needs an activity. Sizes are changed by
	 * adding to the current size, so each call stacks on top of previous ones rather than setting
	 * an absolute size.
	 */
	@Override
	public void updateState(int state,boolean switchMode) {
		if (getActivity() == null) {
			return;
		}
		// One step in pixels; every scaled view grows by this value times scaleSize.
		float textSize = getResources().getDimension(R.dimen.sp_4);
		float scaleSize=0;
		// Before any pause, a mode switch scales by the full state value. Otherwise the step count
		// is the state minus STATE_ZERO, so returning to STATE_ZERO changes nothing. For example,
		// with a 10 px step and a difference of 2, every listed text grows by 20 px.
		if(switchMode&&!paused){
			scaleSize = state + 0;
		}else{
			scaleSize = state - AppState.STATE_ZERO;
		}
		// Also scales the popup texts and every entry row in llFl. This relies on the popups
		// existing and on each row containing tv_fenlu, tv_num and tv_jiedai.
		if (scaleSize != 0) {
			scaleTextSize(tvFenlu, textSize * scaleSize);
			scaleTextSize(etNum, textSize * scaleSize);
			scaleTextSize(jieText, textSize * scaleSize);
			scaleTextSize(daiText, textSize * scaleSize);

			scaleTextSize(tvAdd, textSize * scaleSize);
			scaleTextSize(tvYaoqiu, textSize * scaleSize);
			scaleTextSize(tvCommit, textSize * scaleSize);
			if (userAnswer.equals(subjectItem.getAnswer())) {
				scaleTextSize(isright, textSize * scaleSize);
			} else {
				scaleTextSize(isright, textSize * scaleSize);
			}
			scaleTextSize(rightAnswer, textSize * scaleSize);
			scaleTextSize(tvAnswer, textSize * scaleSize);
			scaleTextSize(tvAnalysis, textSize * scaleSize);
			scaleTextSize(tvWzjx, textSize * scaleSize);
			if(llFl.getChildCount()>0){
				for(int i =0;i<llFl.getChildCount();i++){
					scaleTextSize(((TextView)llFl.getChildAt(i).findViewById(R.id.tv_fenlu)), textSize * scaleSize);
					scaleTextSize(((TextView)llFl.getChildAt(i).findViewById(R.id.tv_num)), textSize * scaleSize);
					scaleTextSize(((TextView)llFl.getChildAt(i).findViewById(R.id.tv_jiedai)), textSize * scaleSize);
				}
			}
		}
	}
	
	/**
	 * getTextSize is in pixels, so the new size is set in pixels too. A 40 px text with extraSp 20
	 * becomes 60 px, and a negative extraSp shrinks it.
	 */
	public void scaleTextSize(TextView tv, float extraSp) {
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() + extraSp);
	}
    /**
     * Binds the annotated fields to the view that the base class returns, so they are usable from
     * this point on.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinding nulls every bound field, so methods that touch them must not run after the view is
     * destroyed.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

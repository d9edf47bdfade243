/*
 * Shows one exam question. initListeners reads the Subject, the position flags and the matching
 * DoRecord from the fragment arguments and AppState, fills the title, options and answer texts,
 * and moves straight into review mode for questions already answered. checkAnswer, showUserAnswer
 * and showNoAnswer set the answered flag and reveal the answer panel. showAnalysis then locks the
 * options and decides, from a preference and AppState, which analysis rows and video tabs appear.
 * Video playback belongs to the hosting ExamDetailActivity: the fragment only reports the video
 * box's screen y and a mode, 1 or 2, on tab clicks and on every scroll. onResume reapplies day or
 * night colours and the font scaling.
 */
package com.draremex.android.test.ui.tii.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.RenriRel.TiikuDataView;
import com.h.a.b.StatsTracker;
import com.draremex.android.test.R;
import com.draremex.android.test.AppState;
import com.draremex.android.test.base.fragment.BaseExamFragment;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.test.view.MyLayout;
import com.draremex.android.test.view.ObservableScrollView;
import com.draremex.android.test.view.OptionView;
import com.draremex.android.test.view.ScrollViewListener;
import com.draremex.android.test.view.Textview_xhx;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides the base exam fragment, it implements MyLayout.OnInfoListener, registered in initTitle,
 * and ScrollViewListener, registered in initListeners. The scroll callback keeps the activity's
 * video overlay aligned with subject_fl_video_box.
 */
public class SubjectFragment extends BaseExamFragment implements MyLayout.OnInfoListener,ScrollViewListener {

    /**
     * Filled by SubjectFragment$$ViewBinder; these fields are null before binding and after
     * unbind, which is why the day/night and font methods check subject_optionview first.
     */
    @Bind(R.id.ll_root)             MyLayout ll_root;
    @Bind(R.id.subject_sv)          ObservableScrollView subject_sv;
    @Bind(R.id.subject_optionview)  OptionView subject_optionview;
    @Bind(R.id.subject_title)       TiikuDataView subject_title;
    @Bind(R.id.subject_wzjx)        TiikuDataView subject_wzjx;
    @Bind(R.id.subject_rigntanswer) TextView subject_rigntanswer;
    @Bind(R.id.subject_number)      TextView subject_number;
    @Bind(R.id.subject_show_answer) RelativeLayout subject_show_answer;
    @Bind(R.id.subject_show_analysis_w) LinearLayout subject_show_analysis_w;
    @Bind(R.id.subject_show_analysis_s) LinearLayout subject_show_analysis_s;
    @Bind(R.id.subject_useranswer_title) TextView subject_useranswer_title;
    @Bind(R.id.subject_useranswer) TextView subject_useranswer;
    @Bind(R.id.ll_title) LinearLayout ll_title;
    @Bind(R.id.subject_bt_doSimilar) Button subject_bt_doSimilar;

	@Bind(R.id.subject_fl_video_box) FrameLayout subject_fl_video_box;
    @Bind(R.id.subject_ll_inner)     LinearLayout subject_ll_inner;
    @Bind(R.id.subject_tv_sc)        TextView subject_tv_sc;
    @Bind(R.id.subject_bt_tjda) Button subject_bt_tjda;

    @Bind(R.id.view_sx) View viewSx;
    @Bind(R.id.ll_zsdformew) LinearLayout llZsdformew;

	/**
	 * Becomes true once any answer display has run and is never reset here; getFragmentName
	 * exposes it.
	 */
	private boolean answered=false;
    //是否是考试
    private boolean isExamination = false;
    private boolean isWrongExams = false;
    //是否是收藏跳过来的
    private boolean isCollection = false;
    /**
     * Zero-based position of this question, taken from the "number" argument. It indexes
     * AppState.doRecords, keys AppState.stringCache and is passed to the activity's video calls.
     */
    private int questionNumber ;

    public boolean getFragmentName() {
        return answered;
    }

    private Subject subject;
    private DoRecord doRecord;

    /**
     * Copied from subject.getAnswer() in initListeners and compared with the concatenated choices
     * in checkAnswer. It is null until initListeners has run.
     */
    private String rightAnswer;

    public SubjectFragment() {
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_subject_fragment, null);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        Bundle arguments = new Bundle();
        arguments = getArguments();

        subject_sv.setScrollViewListener(this);
        // Argument keys: "subject" holds the Subject, "index" the highest finished question,
        // "number" this question's position. The three booleans default to false when absent.
        subject = (Subject) arguments.get("subject");
        int doneNumber= arguments.getInt("index");//做完的题号
        questionNumber=arguments.getInt("number") ;
        isWrongExams = arguments.getBoolean("isWrongExams", false);
        isExamination = arguments.getBoolean("isExamination", false);
        isCollection = arguments.getBoolean("isCollection", false);
         // Looked up by position, so the list must hold at least questionNumber + 1 entries. A
         // null entry means the question has no recorded answer.
         doRecord = AppState.doRecords.get( questionNumber);

        subject_optionview.setData(getActivity(), getOptionList(subject));
        subject_optionview.setOnOptionClickListener(getOptionClickListener());


        // The addition runs before the string concatenation, so questionNumber 4 gives "5、".
        subject_number.setText( questionNumber + 1 + "、");


        if(subject.getType().intValue()==3){
        }
        // Sets single- or multi-choice style before any answer UI is drawn on the option view.
        setOptionStyle(subject);

        subject_title.setMovementMethod(LinkMovementMethod.getInstance());
        subject_title.setIsNotChange(true);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Images in the title are limited to 87% of the screen width; for example, 1080 px wide
        // gives 939.6, cast down to 939.
        double maxWidth = dm.widthPixels *0.87 ;
        subject_title.setMaxImageWidth((int) maxWidth);
        subject_title.setImageClickable(true);
        subject_title.setText(subject.getTitle());
        subject_wzjx.setText("　　"+subject.getAnalyse());
        subject_rigntanswer.setText(subject.getAnswer());
        subject_optionview.setRightanswer(subject.getAnswer().toString());
         //做完的题
         if(questionNumber<=doneNumber&&doneNumber >0){
                     if(doRecord== null){
                         showNoAnswer();
                         showAnalysis();

                     }else{
                         showUserAnswer(doRecord.getUserchoose());
                         showAnalysis();

                     }




          }

        rightAnswer = subject.getAnswer();
        // With a record, exam mode only marks options from the cached string. That cache entry
        // must exist for key "" + questionNumber, e.g. "4", or toString throws. Outside exam mode
        // the record's choice is shown first and then replaced by the cached string when present,
        // before the analysis opens.
        if(doRecord!=null){
            if(isExamination){
                subject_optionview.showanswerUIForExam(AppState.stringCache.get("" + questionNumber).toString());
            }else{
                showUserAnswer(doRecord.getUserchoose());
                if(AppState.stringCache.get("" + questionNumber)!=null){
                    subject_useranswer.setText(AppState.stringCache.get("" + questionNumber).toString());
                    subject_optionview.showanswerUI(AppState.stringCache.get("" + questionNumber).toString());
                }
               showAnalysis();
            }
        }
        // Reports the box's top y on screen so the activity can place its player over it. The mode
        // is 2 when the subject has no video URL and 1 when it has one.
        subject_fl_video_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        /**  location[0] 为该控件在整个屏幕上离最左侧屏幕的位置*/
                        /**  location[1] 为该控件在整个屏幕上离顶侧屏幕的位置*/
                        int locationTop= location[1];
                       ExamDetailActivity exeActivity=(ExamDetailActivity)getActivity();
                        if(subject.getVideourlforSubject() == null){
                            exeActivity.playVideoAt(locationTop, questionNumber, 2);
                        }else{
                            exeActivity.playVideoAt(locationTop, questionNumber, 1);
                        }

                }
        });
	}

    @Override
	protected void initView() {
		super.initView();

        selectVideoTab();
        // The analysis view caps images at a fixed 618 px, unlike the title, which scales to the
        // screen.
        subject_wzjx.setMaxImageWidth(618);
        subject_wzjx.setIsNotChange(true);
        subjectTvxhxSpjx.setchoosed(true);
        subjectTvxhxZxdjx.setchoosed(false);
        subjectTvxhxSpjx.setText("本题视频解析");
        subjectTvxhxZxdjx.setText("本题知识点解析");

	}

    @Override
    protected void initTitle() {
        super.initTitle();
        // Registers this fragment for the root layout's callbacks, such as isIntercept and onShow.
        ll_root.setOnInfoListener(this);
    }

    protected void hideOptions(){
        subject_optionview.setVisibility(View.GONE);
    };

	/**
	 * Keeps options A to D in order and skips null or empty ones; a true/false subject with only A
	 * and B filled yields two entries.
	 */
	private List<String> getOptionList (Subject subject){
		List<String> list = new ArrayList<String>();
		if(subject.getOptionA() != null && subject.getOptionA() != "" && !subject.getOptionA().equals(""))list.add(subject.getOptionA());
		if(subject.getOptionB() != null && subject.getOptionB() != "" && !subject.getOptionB().equals(""))list.add(subject.getOptionB());
		if(subject.getOptionC() != null && subject.getOptionC() != "" && !subject.getOptionC().equals(""))list.add(subject.getOptionC());
		if(subject.getOptionD() != null && subject.getOptionD() != "" && !subject.getOptionD().equals(""))list.add(subject.getOptionD());
		return list;
	}

	/**
	 *检查答案正确与否的状态显示
	 */
	public void checkAnswer(List<String> chooseitems) {
        answered=true;
        subject_show_answer.setVisibility(View.VISIBLE);
	
		// The choices are joined without separators, so ["A","C"] becomes "AC". The match with
		// rightAnswer is exact, so order and case matter: "CA" would not equal "AC".
		StringBuffer sb = new StringBuffer();
		for(String item:chooseitems){
		sb.append(item);
		}
		
		String useranswers =sb.toString();
		
		if(rightAnswer.equals(useranswers)){
            subject_useranswer_title.setVisibility(View.GONE);
            subject_useranswer.setVisibility(View.GONE);
		} else {
            subject_useranswer_title.setVisibility(View.VISIBLE);
			subject_useranswer.setText(useranswers);
		}
        // The marks come from the option view's own record of the user's choice, not from the
        // joined string built above.
        subject_optionview.showanswerUI(subject_optionview.getUserAnswer().toString());
    }

    /**
     * Marks the question answered and draws the given choice, for example "B", on both the answer
     * text and the options.
     */
    public void showUserAnswer(String answer){
        answered = true;
        subject_show_answer.setVisibility(View.VISIBLE);
        subject_useranswer_title.setVisibility(View.VISIBLE);
        subject_useranswer.setText(answer);
        subject_optionview.showanswerUI(answer);

    }

    /**
     * Hides the user-answer rows and redraws the options with an empty choice, so only the right
     * answer is marked.
     */
    public void showNoAnswer(){
        answered = true;
        subject_show_answer.setVisibility(View.VISIBLE);
        subject_useranswer_title.setVisibility(View.GONE);
        subject_useranswer.setVisibility(View.GONE);
        subject_optionview.showanswerUI("");

    }

    /**
     * Disabling option clicks here freezes the shown choice. The "do similar" button appears only
     * when the question came from the wrong-question list or from collections.
     */
    public void showAnalysis(){
        subject_optionview.setIsClickable(false);
        subject_show_analysis_w.setVisibility(View.VISIBLE);
        subject_show_analysis_s.setVisibility(View.VISIBLE);

        if(isWrongExams||isCollection){
            subject_bt_doSimilar.setVisibility(View.VISIBLE);
        }
        // Runs after both panels are made visible, so analysis mode 1 always wins over the lines
        // above.
        hideAnalysisIfConfigured();
        updateAnalysisTabs();

    }

    public void hideAnalysisIfConfigured(){
        // Mode 1 hides the second analysis panel together with its number badge and the divider.
        if(PreferenceUtils.getInstance(getActivity()).getAnalysisMode()==1){

            jiexiNumOne.setVisibility(View.INVISIBLE);
            subject_show_analysis_s.setVisibility(View.GONE);
            viewSx.setVisibility(View.INVISIBLE);
        }

    }
    public void updateAnalysisTabs(){
        // When AppState.isRefreshing is set and the subject names a knowledge point, a single
        // knowledge-point row replaces both tabs and the video box. Otherwise the video box shows,
        // with both tabs and the video tab selected if a video URL exists, or only the knowledge
        // tab, selected, if it does not.
        if(AppState.isRefreshing&&subject.getKnowname()!=null
                &&!subject.getKnowname().equals("")){
            subjectTvxhxSpjx.setVisibility(View.GONE);
            viewSpjx1.setVisibility(View.GONE);
            subjectTvxhxZxdjx.setVisibility(View.GONE);
            llZsdformew.setVisibility(View.VISIBLE);
            tvZsdfornew.setVisibility(View.VISIBLE);
            subject_fl_video_box.setVisibility(View.GONE);
            tvZsdName.setText(subject.getKnowname());
        }else{
            llZsdformew.setVisibility(View.GONE);
            tvZsdfornew.setVisibility(View.GONE);
            subject_fl_video_box.setVisibility(View.VISIBLE);
            if(subject.getVideourlforSubject() != null&&subject.getVideourlforSubject() != ""&&!subject.getVideourlforSubject().equals("")){
                subjectTvxhxSpjx.setVisibility(View.VISIBLE);
                viewSpjx1.setVisibility(View.VISIBLE);
                subjectTvxhxZxdjx.setVisibility(View.VISIBLE);
                subjectTvxhxZxdjx.setchoosed(false);

                subjectTvxhxSpjx.setchoosed(true);
            }else {
                subjectTvxhxSpjx.setVisibility(View.GONE);
                viewSpjx1.setVisibility(View.GONE);
                subjectTvxhxZxdjx.setVisibility(View.VISIBLE);
                subjectTvxhxZxdjx.setchoosed(true);
            }
        }
    }

    @Override
	public void onOptionClick(List<String> chooseitems,int number) {
		
	}

	@Override
	public void OnTjdaClick() {

	}

	public boolean isAnswerRight(){
		return subject_optionview.isRight();
	}

	@Override
	public void onResume() {
		super.onResume();
        // Colours are reapplied on every resume so a day/night switch made elsewhere shows up. The
        // font call passes STATE_ZERO as the step count.
        onLoadEmpty();
        adjustTextSize(AppState.STATE_ZERO, true);
	}

    public void selectVideoTab(){
        subjectTvxhxSpjx.setchoosed(true);
        subjectTvxhxZxdjx.setchoosed(false);
    }

    /**
     * Always requests mode 1, the question's own video, at the box's current screen y, after the
     * two analytics events.
     */
    @OnClick(R.id.subject_tvxhx_spjx)
    public void spjx(){


        MobclickAgent.onEvent(getActivity(), "click30");

       StatsTracker.getInstance().logEvent(getActivity(),"做题页_视频_本题解析");
        selectVideoTab();
        int[] location = new int[2];
        subject_fl_video_box.getLocationOnScreen(location);
        /**  location[0] 为该控件在整个屏幕上离最左侧屏幕的位置*/
        /**  location[1] 为该控件在整个屏幕上离顶侧屏幕的位置*/
        int locationTop= location[1];
        ExamDetailActivity exeActivity=(ExamDetailActivity)getActivity();
        exeActivity.playVideoAt(locationTop, questionNumber, 1);
    }

    /**
     * Mirrors spjx but selects the knowledge tab and requests mode 2.
     */
    @OnClick(R.id.subject_tvxhx_zsdjx)
    public void zhdjx(){

        MobclickAgent.onEvent(getActivity(),"click29");

        StatsTracker.getInstance().logEvent(getActivity(),"做题页_视频_知识点");
        subjectTvxhxSpjx.setchoosed(false);
        subjectTvxhxZxdjx.setchoosed(true);
        int[] location = new int[2];
        subject_fl_video_box.getLocationOnScreen(location);
        /**  location[0] 为该控件在整个屏幕上离最左侧屏幕的位置*/
        /**  location[1] 为该控件在整个屏幕上离顶侧屏幕的位置*/
        int locationTop= location[1];
        ExamDetailActivity exeActivity=(ExamDetailActivity)getActivity();
        exeActivity.playVideoAt(locationTop,questionNumber,2);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Never cleared in this class, so after the first pause every later onResume takes the
        // relative branch of adjustTextSize.
        paused = true;
    }

    @OnClick(R.id.subject_bt_doSimilar)
    public void doSimilar(){
        MobclickAgent.onEvent(getActivity(), "click35");
        StatsTracker.getInstance().logEvent(getActivity(),"做题结果页_同类再做");
        Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
        // Keeps a reference to the current record list, because the launched activity may replace
        // AppState.doRecords. onActivityResult puts this list back for request code 3.
        savedRecords = AppState.doRecords;

        intent.putExtra("isagain",true);
        intent.putExtra("isDoSimilar",true);
        intent.putExtra("knowledgePointId",subject.getKonwledgePointid());
        startActivityForResult(intent,requestCode);

    }
    final int requestCode = 3;
    private List<DoRecord> savedRecords = new ArrayList<DoRecord>();
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The field requestCode is shadowed by the parameter, hence this.requestCode; other codes
        // are left to super.
        if(requestCode == this.requestCode) {
            LogUtils.debug("subject_onActivityResult");
            AppState.doRecords= savedRecords;
        }
    }






    @OnClick(R.id.subject_bt_tjda)
    public void OnClickTjda(){
        MobclickAgent.onEvent(getActivity(), "click24");
        StatsTracker.getInstance().logEvent(getActivity(),"做题页_提交答案");
        // Submission is carried out by the option view; this handler only logs the events and
        // forwards.
        subject_optionview.OnTjdaClick();

    }

    public void showSubmitButton(){
        subject_bt_tjda.setVisibility(View.VISIBLE);
    }

    public void hideSubmitButton(){
        subject_bt_tjda.setVisibility(View.GONE);
    }

    @Override
    public boolean isIntercept() {

        // True exactly while the submit button is visible, i.e. while an answer is waiting to be
        // submitted.
        return subject_bt_tjda.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onShow() {

        // Submits the pending answer if the button is showing; otherwise it does nothing.
        if (subject_bt_tjda.getVisibility() == View.VISIBLE){
            OnClickTjda();
        }

    }

    public void saveScreenshot() {
        // Writes the capture to al/screen_test.png under external storage, replacing any earlier
        // file. FileOutputStream does not create the al directory, so without it nothing is
        // written.
        Bitmap bitmap = captureLayout(subject_ll_inner);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/al/screen_test.png");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if(fos != null) {
            // The quality value 80 has no effect, since PNG output is lossless and Bitmap.compress
            // ignores quality for that format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
            try {
                fos.flush();
                fos.close();
            } catch (IOException e) {
            }
        }
    }

    // 提交按钮可见时只截取前两个子视图，否则最多截取前五个
    public Bitmap captureLayout(LinearLayout scrollView) {
        int h = 0;
        int count = scrollView.getChildCount();
        if(scrollView.getChildCount()>5){
            count = 5;
        }
        if(subject_bt_tjda.getVisibility() == View.VISIBLE){
            for(int i = 0; i < 2; i++){
                LogUtils.debug("scrollView.getChildCount(){}",scrollView.getChildCount());
                // Each counted child's background must be null or a ColorDrawable for the cast to
                // succeed. Re-setting the colour, or #f0f0f0 when there is none, gives the rows a
                // solid fill, since the RGB_565 bitmap below has no alpha channel.
                ColorDrawable background = ((ColorDrawable)scrollView.getChildAt(i).getBackground());
                int c = 0;
                if(background == null){
                    c = Color.parseColor("#f0f0f0");
                }else{
                    c = background.getColor();
                }
                // The bitmap height is the sum of the counted children; for example, rows of 300
                // and 500 px give 800.
                h += scrollView.getChildAt(i).getHeight();
                scrollView.getChildAt(i).setBackgroundColor(c);
            }
        }else{
            for(int i = 0; i < count; i++){
                LogUtils.debug("scrollView.getChildCount(){}",scrollView.getChildCount());
                ColorDrawable background = ((ColorDrawable)scrollView.getChildAt(i).getBackground());
                int c = 0;
                if(background == null){
                    c = Color.parseColor("#f0f0f0");
                }else{
                    c = background.getColor();
                }
                h += scrollView.getChildAt(i).getHeight();
                scrollView.getChildAt(i).setBackgroundColor(c);
            }
        }

        // The whole layout is drawn, but rows below h fall outside the bitmap and are clipped.
        // Both the width and h must be above zero, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }


	@Bind(R.id.iv_play) ImageView ivPlay;
	@Bind(R.id.subject_tvxhx_spjx)
	Textview_xhx subjectTvxhxSpjx;
	@Bind(R.id.subject_tvxhx_zsdjx)
	Textview_xhx subjectTvxhxZxdjx;
	@Bind(R.id.view_spjx1)
	View viewSpjx1;
	@Bind(R.id.subject_tv_spjx_circie)  TextView subjectTvSpjxCircie;
    @Bind(R.id.jiexi_num_one) TextView jiexiNumOne;
	@Bind(R.id.exam_tv_wzjx)TextView examTvWzjx;
	@Bind(R.id.ll_spjx)
	LinearLayout llSpjx;
    @Bind(R.id.tv_zsdfornew) TextView tvZsdfornew;
    @Bind(R.id.tv_zsd_name) TextView tvZsdName;
	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
		// Runs on every scroll step so the activity can move the video overlay to follow the box's
		// new screen y.
		int[] location = new int[2];
        subject_fl_video_box.getLocationOnScreen(location);
        /**  location[0] 为该控件在整个屏幕上离最左侧屏幕的位置*/
        /**  location[1] 为该控件在整个屏幕上离顶侧屏幕的位置*/
        int locationTop= location[1];
		ExamDetailActivity exeActivity=(ExamDetailActivity)getActivity();
		exeActivity.updateVideoMargin(locationTop);
	}
	private void setOptionStyle(Subject subject){
		// getType is unboxed here, so it must not be null. Types 0 and 2 use style 1, type 1 uses
		// style 2, and any other type keeps the option view's current style.
		switch (subject.getType()){
			case 0://单选题
				subject_optionview.setStyle(1);
				break;
			case 1://多选
				subject_optionview.setStyle(2);
				break;
			case 2://判断

				subject_optionview.setStyle(1);
				break;
		}
	}

    public void applyNightMode(){
        // Day and night modes set the same views and properties, so each fully overwrites the
        // other. A view recoloured in one method needs the matching line in the other; the two
        // tabs are the exception, as they call changeMode in both.
        if(subject_optionview!=null) {

            subject_optionview.ChangeNightMode();

            ll_root.setBackgroundColor(getResources().getColor(R.color.color_303332));
            ll_title.setBackgroundColor(getResources().getColor(R.color.color_202523));
            subject_number.setTextColor(getResources().getColor(R.color.color_888888));
            subject_title.setTextColor(getResources().getColor(R.color.color_888888));
            subject_bt_tjda.setTextColor(getResources().getColor(R.color.color_888888));
            subject_bt_tjda.setBackgroundColor(getResources().getColor(R.color.color_146348));

            subject_show_analysis_w.setBackgroundColor(getResources().getColor(R.color.color_202523));
            subject_rigntanswer.setTextColor(getResources().getColor(R.color.color_146348));
            subject_useranswer.setTextColor(getResources().getColor(R.color.color_8f4f12));
            subject_show_answer.setBackgroundColor(getResources().getColor(R.color.color_303332));
            subjectRightanswerTitle.setTextColor(getResources().getColor(R.color.color_888888));
            examTvWzjx.setTextColor(getResources().getColor(R.color.color_888888));
            subject_show_analysis_s.setBackgroundColor(getResources().getColor(R.color.color_202523));
            jiexiNumOne.setBackground(getResources().getDrawable(R.drawable.exam_jiexi_circle_bg_y));
            subjectTvSpjxCircie.setBackground(getResources().getDrawable(R.drawable.exam_jiexi_circle_bg_y));
            jiexiNumOne.setTextColor(getResources().getColor(R.color.color_888888));
            subjectTvSpjxCircie.setTextColor(getResources().getColor(R.color.color_888888));
            subjectTvxhxSpjx.changeMode();
            subjectTvxhxZxdjx.changeMode();
            viewSpjx1.setBackgroundColor(getResources().getColor(R.color.color_146348));

            llSpjx.setBackgroundColor(getResources().getColor(R.color.color_202523));
            subject_fl_video_box.setBackgroundColor(getResources().getColor(R.color.color_303332));
            ivPlay.setBackground(getResources().getDrawable(R.drawable.exam_jiexi_play_bg_y));
        }
    }

    public void applyDayMode(){
        if(subject_optionview!=null) {
            subject_optionview.ChangeDayMode();

            subject_show_analysis_w.setBackgroundColor(getResources().getColor(R.color.white));
            ll_root.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
            ll_title.setBackgroundColor(getResources().getColor(R.color.white));
            subject_number.setTextColor(getResources().getColor(R.color.black));
            subject_title.setTextColor(getResources().getColor(R.color.black));
            subject_bt_tjda.setTextColor(getResources().getColor(R.color.white));
            subject_bt_tjda.setBackgroundColor(getResources().getColor(R.color.color_02ab71));

            subject_rigntanswer.setTextColor(getResources().getColor(R.color.color_02ab71));
            subject_useranswer.setTextColor(getResources().getColor(R.color.color_ff5a00));
            subject_show_answer.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
            subjectRightanswerTitle.setTextColor(getResources().getColor(R.color.black));
            examTvWzjx.setTextColor(getResources().getColor(R.color.black));
            examTvWzjx.setTextColor(getResources().getColor(R.color.black));

            subject_show_analysis_s.setBackgroundColor(getResources().getColor(R.color.white));
            jiexiNumOne.setBackground(getResources().getDrawable(R.drawable.exam_jiexi_circle_bg));
            subjectTvSpjxCircie.setBackground(getResources().getDrawable(R.drawable.exam_jiexi_circle_bg));
            jiexiNumOne.setTextColor(getResources().getColor(R.color.black));
            subjectTvSpjxCircie.setTextColor(getResources().getColor(R.color.black));
            subjectTvxhxSpjx.changeMode();
            subjectTvxhxZxdjx.changeMode();
            viewSpjx1.setBackgroundColor(getResources().getColor(R.color.color_02ab71));

            llSpjx.setBackgroundColor(getResources().getColor(R.color.white));
            subject_fl_video_box.setBackgroundColor(getResources().getColor(R.color.color_dedede));
            ivPlay.setBackground(getResources().getDrawable(R.drawable.exam_jiexi_play_bg));
        }
    }


    @Override
    public void onLoadEmpty() {

        // Night colours are used while AppState.isPaused is true, day colours otherwise.
        if(AppState.isPaused) {
            applyNightMode();
        }else{
            applyDayMode();
        }
    }
    private boolean paused = false;
    @Bind(R.id.subject_rightanswer_title) TextView subjectRightanswerTitle;
    public void adjustTextSize(int direction, boolean next) {

        // getDimension returns the sp_4 size already converted to pixels, and one step changes
        // each text by that amount.
        float change = getResources().getDimension(R.dimen.sp_4);
        float changeTime;//变化的倍数

        // Before any pause, onResume gives changeTime = STATE_ZERO. After a pause, the same call
        // gives STATE_ZERO − STATE_ZERO = 0 and returns. So the font offset is added once per
        // fragment instead of stacking on every resume.
        if(next && !paused){
            changeTime =direction;
            if (changeTime == 0)

                return;
        }else{

            changeTime =direction -  AppState.STATE_ZERO;
            if (changeTime == 0)
                return;
        }


        if (subject_optionview != null) {
            subject_optionview.changeFontSize(changeTime * change);
            addTextSize(subject_number, changeTime * change);
            addTextSize(subject_title, changeTime * change);
            addTextSize(subject_bt_tjda, changeTime * change);
            addTextSize(subject_useranswer_title,changeTime * change);
            addTextSize(subject_rigntanswer,changeTime * change);
            addTextSize(subject_useranswer,changeTime * change);
            addTextSize(subjectRightanswerTitle, changeTime * change);
            addTextSize(examTvWzjx, changeTime * change);
            addTextSize(jiexiNumOne, changeTime * change);
            addTextSize(subjectTvSpjxCircie, changeTime * change);
            addTextSize(subject_wzjx, changeTime * change);
            addTextSize(subjectTvxhxSpjx.getTv_title(), changeTime * change);
            addTextSize(subjectTvxhxZxdjx.getTv_title(), changeTime * change);
        }
    }
    public void addTextSize(TextView text,float sizeSP){
        // Adds pixels to the current pixel size, so the calls accumulate and negative steps shrink
        // the text. For example, 42 px plus 2 × 12 px gives 66 px. Using COMPLEX_UNIT_PX keeps
        // getTextSize's pixel value from being scaled again as sp.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize()+ sizeSP);
    }

    @OnClick(R.id.ll_zsdformew)
    protected void onClickForLl_Zsdformew() {

        // The box is made visible and faded in before its position is read. The mode then follows
        // the video URL as in the box's own click handler, and the final scroll to the bottom
        // brings the box into view.
        subject_fl_video_box.setVisibility(View.VISIBLE);
        fadeInVideoBox();
        int[] location = new int[2];
        subject_fl_video_box.getLocationOnScreen(location);
        /**  location[0] 为该控件在整个屏幕上离最左侧屏幕的位置*/
        /**  location[1] 为该控件在整个屏幕上离顶侧屏幕的位置*/
        int locationTop= location[1];
        ExamDetailActivity exeActivity=(ExamDetailActivity)getActivity();
        if(subject.getVideourlforSubject() == null) {
            exeActivity.playVideoAt(locationTop, questionNumber, 2);
        } else {
            exeActivity.playVideoAt(locationTop, questionNumber, 1);
        }

        subject_sv.fullScroll(View.FOCUS_DOWN);
    }
    private int animDuration=300;
    private void fadeInVideoBox() {
        // Fades from fully transparent to opaque over animDuration (300 ms); fill-after keeps the
        // box at full opacity once the animation ends.
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        aa.setDuration(animDuration);
        aa.setFillEnabled(true);
        aa.setFillAfter(true);
        subject_fl_video_box.startAnimation(aa);
    }
}

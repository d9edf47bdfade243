/*
 * Builds one review row per entry for wrong-answered questions. The row pairs the DoRecord at a
 * position with the Subject at the same index in the given list and fills in the question number,
 * stem, options, text analysis, correct answer and the user's answer, marking both answers on the
 * OptionView. What a row shows depends on the constructor's mode, the stored display-mode
 * preference, the AppState flag that picks night or day colours, and the AppState font step. Taps
 * on "do similar" start ExamDetailActivity, and taps on the video box pass the box's screen
 * position to the owning activity for playback.
 */
package com.draremex.android.test.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.test.ui.tii.activity.ExamErrorjiexiActivity;
import com.draremex.android.test.view.BaseViewHolder;
import com.draremex.android.test.view.OptionView;
import com.draremex.android.test.view.Textview_xhx;

import java.util.ArrayList;
import java.util.List;

public class ErrorJiexiAdapter2 extends BaseListAdapter2<DoRecord>{

	/**
	 * Only the value 2 changes anything in getView: it hides "do similar" and shows the remove
	 * control. Every other value keeps the layout's default visibility.
	 */
	private int mode;

	private Context context;

	private ExamErrorjiexiActivity activity;

	/**
	 * Read by the same index as the adapter's records, so it must hold at least getCount()
	 * subjects, or subjects.get(position) throws.
	 */
	private List<Subject> subjects;

	/**
	 * Overwritten on every getView call, so it holds the subject of whichever row was built last.
	 * The click listener therefore reads subjects.get(position) rather than this field.
	 */
	private Subject currentSubject;

	//得到上下文和当前模式
	public ErrorJiexiAdapter2(Context context,int mode,List<Subject> list,ExamErrorjiexiActivity activity) {
		super(context);
		this.mode = mode;
		this.context = context;
		this.subjects = list;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count comes from the base adapter's DoRecord list, not from subjects.size().
		return super.getCount(); 
	}

	@SuppressLint("NewApi") 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final DoRecord doRecord = getItemAt(position);
		LogUtils.debug("doRecord"+doRecord.toString());

		currentSubject = subjects.get(position);
		// A new row is inflated on every call and convertView is not reused. As a result, no
		// colour, visibility or text size carries over from another row, and everything below sets
		// up the whole row from scratch.
		convertView = inflater.inflate(R.layout.item_examjiexi, null);
		final ViewHolder holder = new ViewHolder(convertView);
		//显示知识点解析
		holder.subjectTvxhxSpjx.setVisibility(View.GONE);
		holder.viewSpjx1.setVisibility(View.GONE);
		holder.subjectTvxhxZsdjx.setText("本题知识点解析");
		holder.subjectTvxhxZsdjx.setchoosed(true);
		
		switch (mode) {
		case 2://可移除
			holder.item_jiexi_dosimilar.setVisibility(View.GONE);
			holder.item_jiexi_remove.setVisibility(View.VISIBLE);//隐藏做同类题，显示移除
			break;

		default:
			break;
		}

		// Numbering is one-based: position 0 shows "1、".
		holder.item_jiexi_number.setText((position+1)+"、");
		holder.item_jiexi_title.setText(currentSubject.getTitle());
		//选择，答案，解析
		holder.item_jiexi_optionview.setData(context, collectOptions(currentSubject));
		holder.item_jiexi_optionview.setIsClickable(false);
		holder.item_jiexi_wzjx.setText(currentSubject.getAnalyse());
		holder.item_jiexi_rigntanswer.setText(currentSubject.getAnswer());
		// Stays "" when there is no record, so showanswerUI below receives an empty user answer.
		String useranser = "";
		//用户的回答
		if(doRecord !=null){
			useranser = doRecord.getUserchoose();
			holder.item_jiexi_useranswer.setText(useranser);
		}
		//在选项上标出正确答案和用户答案
		holder.item_jiexi_optionview.setRightanswer(currentSubject.getAnswer().toString());
		holder.item_jiexi_optionview.showanswerUI(useranser);

		//同类题再做
		holder.item_jiexi_dosimilar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,ExamDetailActivity.class);
				intent.putExtra("isDoSimilar", true);
				intent.putExtra("title","同类题再做");
				// position is captured by the listener, so the knowledge point id is looked up in
				// subjects when the button is clicked.
				intent.putExtra("knowledgePointId", subjects.get(position).getKonwledgePointid());
				context.startActivity(intent);
			}
		});

		holder._fl_video_box.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//按视频容器在屏幕上的位置播放
				int[] location = new int[2];
				// location[1] is the box's top edge in screen pixels, and it is the only
				// coordinate passed on.
				v.getLocationOnScreen(location);
				int top = location[1];

				activity.playItemVideo(top,v,position,2);  

			}
		});

		//显示模式为1时隐藏视频解析部分
		if(PreferenceUtils.getInstance(context).getDisplayMode() == 1){
			holder.subject_circle_1.setVisibility(View.INVISIBLE);
			holder.ll_spjx.setVisibility(View.GONE);
			holder.view_sx.setVisibility(View.INVISIBLE);
			holder.studyreport_ll_bt2.setVisibility(View.GONE);
			holder._fl_video_box.setVisibility(View.GONE);
			holder.item_jiexi_dosimilar.setVisibility(View.GONE);
		}
		// applyNightMode and applyDayMode set the same views, so whichever branch runs fully
		// decides the row's colours.
		if(AppState.isPaused){//夜间模式
			applyNightMode(holder);
		}else{
			applyDayMode(holder);
		}
		applyFontSize(holder);

		return convertView;
	}

	@SuppressWarnings("deprecation")
	private void applyFontSize(ViewHolder holder) {
		// getDimension returns pixels, so the step is in px to match addTextSize.
		float  default_font_size = context.getResources().getDimension(R.dimen.sp_4);
		int change_font = 0;
		// The step count is just AppState.STATE_ZERO. For example, if STATE_ZERO is 2 and sp_4
		// resolves to 8px, every listed text grows by 16px, and a negative value shrinks them.
		change_font=AppState.STATE_ZERO+change_font;//改变倍率；
		// A step of zero leaves every text size from the layout unchanged.
		if(change_font!=0){//倍率不为0时；
			addTextSize(holder.item_jiexi_dosimilar, default_font_size*change_font);
			addTextSize(holder.item_jiexi_number, default_font_size*change_font);
			addTextSize(holder.item_jiexi_rigntanswer, default_font_size*change_font);
			addTextSize(holder.item_jiexi_title, default_font_size*change_font);
			addTextSize(holder.item_jiexi_useranswer, default_font_size*change_font);
			addTextSize(holder.item_jiexi_wzjx, default_font_size*change_font);
			addTextSize(holder.subject_circle_1, default_font_size*change_font);
			addTextSize(holder.subject_circle_2, default_font_size*change_font);
			holder.item_jiexi_optionview.changeFontSize(default_font_size*change_font);
		}
	}


	public void addTextSize(TextView tv,float size) {
		// getTextSize reports pixels, so setting the sum in COMPLEX_UNIT_PX adds exactly size
		// pixels. Because each row is freshly inflated, the increase is applied once per row and
		// does not build up.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize()+size);
	}

	@SuppressWarnings("deprecation")
	public void applyNightMode(ViewHolder holder) {
		holder.item_jiexi_number.setTextColor(context.getResources().getColor(R.color.color_888888));
		holder.item_jiexi_title.setTextColor(context.getResources().getColor(R.color.color_888888));
		//选项
		holder.subject_show_answer.setBackgroundColor(context.getResources().getColor(R.color.color_303332));
		//标记-答案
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

	@SuppressWarnings("deprecation")
	public void applyDayMode(ViewHolder holder) {
		holder.item_jiexi_number.setTextColor(context.getResources().getColor(R.color.black));
		holder.item_jiexi_title.setTextColor(context.getResources().getColor(R.color.black));
		//选项
		holder.subject_show_answer.setBackgroundColor(context.getResources().getColor(R.color.white));
		//标记-答案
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

	//淡入视频容器，结束后播放该条视频
	@SuppressWarnings("deprecation")
	private void fadeInAndReport(final FrameLayout fl,final int position){
		AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
		fadeIn.setDuration(300L);
		fadeIn.setFillEnabled(true);
		fadeIn.setFillAfter(true);
		fl.startAnimation(fadeIn);
		fadeIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {						
			}

			@Override
			public void onAnimationRepeat(Animation animation) {						
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				fl.setVisibility(View.VISIBLE);
				int[] location = new int[2];
				fl.getLocationOnScreen(location);
				int top = location[1];

				activity.playItemVideo(top,fl,position,2);  
			}
		}); 
	}

	public void showVideoTab(ViewHolder holder) {
		// The two tabs are kept mutually exclusive: choosing one always unselects the other.
		holder.subjectTvxhxSpjx.setchoosed(true);
		holder.subjectTvxhxZsdjx.setchoosed(false);
	}

	public void showKnowledgeTab(ViewHolder holder) {
		holder.subjectTvxhxSpjx.setchoosed(false);
		holder.subjectTvxhxZsdjx.setchoosed(true);
	}

	/**收集不为空的选项*/
	@SuppressWarnings("null") 
	private List<String> collectOptions( Subject subject){
		List<String> list = new ArrayList<String>();
		if(subject.getOptionA()!=null && subject.getOptionA() !=""  && !subject.getOptionA().equals(""))
			list.add(subject.getOptionA());
		if(subject.getOptionB()!=null && subject.getOptionB() !=""  && !subject.getOptionB().equals(""))
			list.add(subject.getOptionB());
		if(subject.getOptionC()!=null && subject.getOptionC() !=""  && !subject.getOptionC().equals(""))
			list.add(subject.getOptionC());
		if(subject.getOptionD()!=null && subject.getOptionD() !=""  && !subject.getOptionD().equals(""))
			list.add(subject.getOptionD());
		return list;
	}

	/**
	 * Fields are package-visible so the binder class in this package can assign and clear them.
	 * The binder needs every id below to exist in item_examjiexi.
	 */
	static class ViewHolder extends BaseViewHolder{
		@Bind(R.id.item_jiexi_number)	TextView	item_jiexi_number;//题目数目
		@Bind(R.id.item_jiexi_title)	TextView	item_jiexi_title;//题干
		@Bind(R.id.item_jiexi_optionview)	OptionView	item_jiexi_optionview;//选项
		@Bind(R.id.item_jiexi_wzjx)	TextView	item_jiexi_wzjx;//文字解析
		@Bind(R.id.item_jiexi_useranswer)	TextView	item_jiexi_useranswer;//回答
		@Bind(R.id.item_jiexi_rigntanswer)	TextView	item_jiexi_rigntanswer;//答案
		@Bind(R.id.item_jiexi_remove)	LinearLayout	item_jiexi_remove;//移除
		@Bind(R.id.item_jiexi_dosimilar)	Button	item_jiexi_dosimilar;//做一做
		@Bind(R.id._fl_video_box)	FrameLayout	_fl_video_box;//视频容器
		@Bind(R.id.subject_tvxhx_spjx)	Textview_xhx	subjectTvxhxSpjx;//视频解析
		@Bind(R.id.view_spjx1)	View	viewSpjx1;//分割线横向
		@Bind(R.id.subject_tvxhx_zsdjx)	Textview_xhx	subjectTvxhxZsdjx;//知识点解析
		@Bind(R.id.studyreport_ll_bt2)	LinearLayout	studyreport_ll_bt2;
		@Bind(R.id.view_sx)	View	view_sx;//分割线纵向
		@Bind(R.id.exam_tv_wzjx)	TextView	exam_tv_wzjx;//文字解析字体
		@Bind(R.id.ll_wzjx)	LinearLayout	ll_wzjx;//文字解析整体
		@Bind(R.id.subject_circle_1)	TextView	subject_circle_1;
		@Bind(R.id.subject_circle_2)	TextView	subject_circle_2;
		@Bind(R.id.iv_play)	ImageView	iv_play;//播放图标
		@Bind(R.id.root)	LinearLayout	root;//最低层
		@Bind(R.id.ll_spjx)	LinearLayout	ll_spjx;
		@Bind(R.id.studyreport_ll_st)	LinearLayout	studyreport_ll_st;
		@Bind(R.id.subject_show_analysis)	LinearLayout	subject_show_analysis;
		@Bind(R.id.subject_show_answer)	LinearLayout	subject_show_answer;


		public ViewHolder(View view){
			super(view);
		}


	}


}

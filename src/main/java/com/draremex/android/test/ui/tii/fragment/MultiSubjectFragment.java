/*
 * Shows a question made of several parts. A draggable bar (control) separates a material panel
 * (ll_cailiao and the scroll view holding tvContent) from a ViewPager of sub-question fragments.
 * onResume rebuilds the pager from the subject given to setSubject, restores the page and its
 * counter, and reapplies theme and font size. The adapter records each page fragment in
 * fragmentsByPosition, which switchTheme and changeFontSize use to reach the current page and its
 * two neighbours. Dragging control changes its top margin and ll_cailiao's bottom margin through
 * static helpers that read the static context.
 */
package com.draremex.android.test.ui.tii.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.RenriRel.TiikuDataView;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.base.fragment.TiiBaseFragment;
import com.draremex.android.test.base.utils.AppHelper;
import com.draremex.android.test.base.utils.DensityUtils;
import com.draremex.android.test.base.utils.ScreenUtils;
import com.draremex.android.test.domain.NewSubject;
import com.draremex.android.test.domain.NewSubjectItem;
import com.draremex.android.test.view.TestLinerlayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiSubjectFragment extends BaseFragment implements View.OnTouchListener {
	/**
	 * Static so the static margin helpers can convert dp; it is set in initListeners and before each
	 * use, and cleared in onDestroy, so those helpers need a live fragment.
	 */
	private static Context context;
	/**
	 * On ACTION_DOWN, viewTopOnScreen takes the screen y of the touched view's top, and
	 * touchStartY takes the raw finger y. ACTION_MOVE computes the new margin from both.
	 */
	int viewTopOnScreen = 0;
	int touchStartY = 0;
	@Bind(R.id.ll_control)TestLinerlayout control;
	@Bind(R.id.ll_cailiao)LinearLayout ll_cailiao;
	@Bind(R.id.pager)ViewPager pager;
	@Bind(R.id.tv_content)TiikuDataView tvContent;
	@Bind(R.id.tv_num)TextView tvNum;
	@Bind(R.id.tv_cailiao)TextView tvCailiao;
	@Bind(R.id.scroll_view)ScrollView scrollView;
	private MultiSubjectFragment ownerFragment;
	@Bind(R.id.rl_whole_layout) RelativeLayout rlWholeLayout;
	@Bind(R.id.ll_pull_up_layout) LinearLayout llPullUpLayout;
	@Bind(R.id.tv_pullup_content) TextView tvPullUpContent;
	@Bind(R.id.btn_control) Button btnControl;
	private Map<String, FenluFragment> fenluFragments = new HashMap<String, FenluFragment>();
	private Map<String, TiankongFragment> tiankongFragments = new HashMap<String, TiankongFragment>();
	private Map<String, SubjectFragmentForMultri> multriFragments = new HashMap<String, SubjectFragmentForMultri>();
	/**
	 * Keys are page indexes as decimal strings, for example "0" for the first page.
	 * SubjectPagerAdapter.getItem writes an entry each time it builds a page.
	 */
	private Map<String,TiiBaseFragment> fragmentsByPosition = new HashMap<String, TiiBaseFragment>();
	/**
	 * Becomes true after the first pause. From then on, changeFontSize no longer treats a forced
	 * call as the first load.
	 */
	private boolean paused = false;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_multisubject, null);
	}
	@Override
	protected void initView() {
		super.initView();
		control.setLongClickable(true);
		control.setOnTouchListener(this);
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		// Caps tvContent images at 83.3% of the display width; for example, 1080 px gives 899
		// (899.64 truncated).
		int screenWidth = wm.getDefaultDisplay().getWidth();
		double maxWidth = screenWidth*0.833;
		tvContent.setMaxImageWidth((int)maxWidth);
		tvContent.setImageClickable(true);
		tvContent.setIsNotChange(true);
	}

	private String subjectTitle;
	
	/**
	 * Only stores the data; the views are filled on the next onResume, which stops early while
	 * subject is null.
	 */
	public void setSubject(NewSubject subject,String title) {
		this.subject = subject;
		this.subjectTitle = title;
	}

	private NewSubject subject;


	@Override
	protected void initListeners() {
		super.initListeners();
		context = getActivity();
		ownerFragment = this;

	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}
	/**
	 * 切换主题
	 * @param b 是否夜间主题
	 */
	public void switchTheme(boolean b){
		// Applies this fragment's colors, then asks the pages at current-1, current and current+1
		// to refresh. On page 0 it looks up "-1", "0" and "1", skipping any missing key.
		if (b) {
			setDarkTheme();
		}else {
			setLightTheme();
		}
		for(int i=0;i<3;i++){
			int position = (pager.getCurrentItem()-1+i);
			TiiBaseFragment tiiBaseFragment = fragmentsByPosition.get(position+"");
			if (tiiBaseFragment!=null) {
				tiiBaseFragment.onLoadEmpty();
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Theme and font are applied before the null check, so they take effect even without a
		// subject.
		onLoadEmpty();
		changeFontSize(AppState.fontSize, true);
		if (subject == null) {
			return;
		}
		tvContent.setText("    "+subject.getCailiao());
		AppHelper.setHtmlText(getActivity(), tvCailiao, subject.getCailiao());
		tvCailiao.setText("["+ this.subjectTitle  +"]材料");
		pager.setOffscreenPageLimit(0);
		// The index is read before a new adapter replaces the old one, so the page shown before
		// the pause is restored without animation.
		int currentItem = pager.getCurrentItem();
		pager.setAdapter(new SubjectPagerAdapter(getChildFragmentManager(), subject.getItem()));
		pager.setCurrentItem(currentItem, false);
		// The counter is 1-based: index 2 of 5 items shows "3/5".
		tvNum.setText((pager.getCurrentItem() + 1) + "/" + subject.getItem().size());
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				tvNum.setText((position + 1) + "/" + subject.getItem().size());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	/**
	 * Returns false so the touch is not consumed; because control is long-clickable, its own touch
	 * handling keeps receiving the MOVE events.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		final int action = ev.getAction();
		 switch (action) {
	        case MotionEvent.ACTION_DOWN: {
	        	context = getActivity();
	        	touchStartY = (int) ev.getRawY();
	            int[] vLocation = new int[2];
	            v.getLocationOnScreen(vLocation);
	            viewTopOnScreen = vLocation[1];
	            break;
	        }
	        case MotionEvent.ACTION_MOVE: {
	        	// Subtracts a 50 dp offset and the status bar height from the finger's travel.
	        	// Example: DOWN at 800 with the view top at 900, MOVE at 700, 50 dp = 150 px, bar
	        	// = 75 px. Then moveDistance = 700-150-75-800 = -325 and topMargin = 575.
	        	int topLimit = DensityUtils.dpToPx(context, 50f);
	        	int sBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
	        	//滑动的距离
	        	int moveDistance = (int) ev.getRawY()-topLimit-sBarHeight-touchStartY;
	        	//按钮的位置
	        	int topMargin = viewTopOnScreen + moveDistance;
	            setViewMargins(control, 0, topMargin, 0, 0);  
	            // Screen height minus 64 dp, the status bar and topMargin becomes ll_cailiao's
	            // bottom margin. Example: 2000-192-75-575 = 1158.
	            int screenH = ScreenUtils.getScreenHeight((Context) getActivity())-DensityUtils.dpToPx(context, 64f)-ScreenUtils.getStatusBarHeight(getActivity())-topMargin;
	            // Passing topMargin as origT means ll_cailiao changes only when control's position
	            // passed the same range test.
	            setViewMarginsIfAbove(ll_cailiao, 0, 0, 0, screenH, topMargin);  
	            break;
	        }
	        case MotionEvent.ACTION_UP:
	            break;
		 }
		return false;
	}

	/**
	 * Sets margins only on MarginLayoutParams, and only when t lies in [65 dp, 85% of screen
	 * height); otherwise the view stays where it is. It reads the static context, which must be
	 * set.
	 */
	public static void setViewMargins(View v, int l, int t, int r, int b){   
	    if(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {   
	        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();   
	        if(t>=DensityUtils.dpToPx(context, 65f)&&t<ScreenUtils.getScreenHeight(context)*.85){
	            p.setMargins(l, t, r, b);   
	            v.requestLayout();   
	        }	            
	    }   
	}
	/**
	 * Uses the same range test as setViewMargins, but on origT instead of t, so b follows only the
	 * control positions that were accepted.
	 */
	public static void setViewMarginsIfAbove(View v, int l, int t, int r, int b,int origT){   
	    if(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {   
	        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();   
	        //如果按钮不动, 则不移动
	        if(origT>=DensityUtils.dpToPx(context, 65f)&&origT<ScreenUtils.getScreenHeight(context)*.85){
	        	p.setMargins(l, t, r, b);   
	        	v.requestLayout();   
	        }
	    }   
	}
	/**
	 * Puts control at 65 dp, the smallest top margin setViewMargins accepts.
	 */
	public void initSessionHelper(){
		context = getActivity();
		setViewMargins(control, 0, DensityUtils.dpToPx(context, 65f), 0, 0); 	  
	} 
	
	/**
	 * Puts control 100 dp from the top and invalidates the scroll view so it redraws.
	 */
	public void getFragmentName(){
		context = getActivity();
		setViewMargins(control, 0, DensityUtils.dpToPx(context, 100f), 0, 0); 	
		scrollView.invalidate();
	}
	
	/**
	 * Also sets AppState.isPaused to false; onLoadEmpty reads that flag as the night-theme choice,
	 * so later refreshes stay light.
	 */
	public void setLightTheme() {
		AppState.isPaused = false;
		llPullUpLayout.setBackgroundResource(R.color.color_e5ebe9);
		tvPullUpContent.setTextColor(getResources().getColor(R.color.color_333333));
		tvNum.setTextColor(getResources().getColor(R.color.color_333333));
		tvCailiao.setTextColor(getResources().getColor(R.color.c_555555));
		tvContent.setTextColor(getResources().getColor(R.color.c_555555));
        rlWholeLayout.setBackgroundResource(R.color.color_f0f0f0);
        btnControl.setBackgroundResource(R.drawable.bt_move);
	}
	
	/**
	 * Sets AppState.isPaused to true, so later onLoadEmpty calls keep the night colors.
	 */
	public void setDarkTheme() {
		AppState.isPaused = true;
		llPullUpLayout.setBackgroundResource(R.color.color_343537);
		tvPullUpContent.setTextColor(getResources().getColor(R.color.color_888888));
		tvNum.setTextColor(getResources().getColor(R.color.color_888888));
		tvCailiao.setTextColor(getResources().getColor(R.color.color_888888));
		tvContent.setTextColor(getResources().getColor(R.color.color_888888));
        rlWholeLayout.setBackgroundResource(R.color.color_262b29);
        btnControl.setBackgroundResource(R.drawable.bt_move_night);
	}
	
	/**
	 * Applies the theme named by AppState.isPaused. It then calls switchTheme with the same flag,
	 * which applies it once more and refreshes the neighbouring pages.
	 */
	@Override
	public void onLoadEmpty() {
		if(AppState.isPaused){
			setDarkTheme();
		} else {
			setLightTheme();
		}
		if (AppState.isPaused) {
			switchTheme(true);
		}else {
			switchTheme(false);
		}
	}
	
	/**
	 * Keeps fragments only for nearby pages and builds the others again through getItem when they
	 * are needed.
	 */
	class SubjectPagerAdapter extends FragmentStatePagerAdapter {
		List<NewSubjectItem> items;

		public SubjectPagerAdapter(FragmentManager fm, List<NewSubjectItem> items) {
			super(fm);
			this.items = items;
		}

		@SuppressWarnings("deprecation")
		@Override
		public Fragment getItem(int i) {
			 
			NewSubjectItem subjectItem = items.get(i);
			String subject_type = subjectItem.getType();
			TiiBaseFragment fragment;
			// Type "1" gives FenluFragment and "2" gives TiankongFragment, both linked back to
			// this fragment. Any other type gives SubjectFragmentForMultri, which gets no
			// back-reference. setType gets the 1-based page number.
			if(subject_type.equals("1")){
				FenluFragment	fenluFragment = new FenluFragment();
				fenluFragment.setMultiSubjectFragment(ownerFragment);
				fenluFragment.setSubjectItem(subjectItem);
				fenluFragment.setType(i+1);
				fragment = fenluFragment;
				fragmentsByPosition.put(i+"", fragment);
			}else if(subject_type.equals("2")){
				TiankongFragment tiankongFragment = new TiankongFragment();
				tiankongFragment.setMultiFragment(ownerFragment);
				tiankongFragment.setSubjectItem(subjectItem);
				tiankongFragment.setType(i+1);
				fragment = tiankongFragment;
				fragmentsByPosition.put(i+"", fragment);
			}else{
				SubjectFragmentForMultri sub = new SubjectFragmentForMultri();
				sub.setSubjectItem(subjectItem);
				sub.setType(i + 1);
				fragment = sub;
				fragmentsByPosition.put(i+"", fragment);
			}
			
		
			return fragment;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container,  position, object);
		}
		
		 @Override
         public int getItemPosition(Object object){
             // POSITION_NONE marks every page as changed, so a data-set change rebuilds all pages
             // through getItem.
             return PagerAdapter.POSITION_NONE;
         }

		@Override
		public int getCount() {
			return items.size();
		}

	}

	/**
	 * Clearing the static context stops it from holding the activity. The static margin helpers
	 * need it set again before use.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		context = null;
	}

	/**
	 * 字体大小调整
	 * 
	 * @param fontSize 字体大小级别
	 * @param forceRewrite 首次加载时按完整级别调整
	 */
	public void changeFontSize(int fontSize, boolean forceRewrite) {

		// Resizes the two material views in steps of sp_4 pixels. On a forced call before any
		// pause, the step count is fontSize itself. Otherwise it is fontSize minus
		// AppState.fontSize; for example, 2 against 1 gives one step. After a pause, onResume
		// compares AppState.fontSize with itself and returns at once. Neighbouring pages receive
		// the absolute fontSize.
		float bxszTV = getResources().getDimension(R.dimen.sp_4);
		float xs = 0;
		if(forceRewrite && !paused){
			xs = xs+fontSize;
			if(xs==0){return;}
		}else{
			xs = fontSize - AppState.fontSize;
			if(xs==0){return;}
		}
		for(int i=0;i<3;i++){
			int position = (pager.getCurrentItem()-1+i);
			TiiBaseFragment tiiBaseFragment = fragmentsByPosition.get(position+"");
			if (tiiBaseFragment!=null) {
				tiiBaseFragment.updateState(fontSize,false);
			}
		}
		
		this.scaleTextSize(tvCailiao, xs*bxszTV);
		this.scaleTextSize(tvContent, xs*bxszTV);
	}
	

	/**
	 * scale textView size
	 * 
	 * @param textView
	 * @param scaleSize
	 *            增加的像素值
	 */
	public void scaleTextSize(TextView textView, float scaleSize) {
		// getTextSize returns pixels, so the new size is set in COMPLEX_UNIT_PX to avoid scaling
		// it by density again; a negative scaleSize shrinks the text.
		float toSize = textView.getTextSize() + scaleSize;
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toSize);
	}

}

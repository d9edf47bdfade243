/*
 * Shows a drop-down list of study plans or courses over the current screen. The list slides in
 * from the top while the root layout fades in, and on close the reverse animation plays before the
 * activity finishes. The intent supplies the starting index, the mode and a title prefix, and the
 * mode decides whether AppState.studyPlans or AppState.courses feeds the adapter and the title. A
 * pick is reported through a local broadcast sent when the closing slide starts, and the activity
 * finishes with no window transition when the slide ends. The back key, a tap on the root layout
 * and the center title all lead to closeMenu or openMenu.
 */
package com.draremex.android.test.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.h.a.b.StatsTracker;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.CategoryAdapter;
import com.draremex.android.test.adapter.StudyCategoryAdapter;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.Course;
import com.draremex.android.test.domain.StudyPlan;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 类别选择下拉菜单页面
 */
public class SelectCategoryActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.lv) ListView lv;
    @Bind(R.id.ll_root) LinearLayout ll_root;

    /**
     * Only the adapter and the selection that match the mode are ever set; the others stay null.
     */
    private CategoryAdapter   categoryAdapter;
    private int               categoryIndex;
    private Course            selectedCourse;
    private StudyCategoryAdapter studyCategoryAdapter;
    private StudyPlan         studyPlan;

    private Animation         fadeInAnimation;
    private Animation         fadeOutAnimation;
    /**
     * Duration in milliseconds shared by all four animations.
     */
    private int               animationDuration = 300;
    private TranslateAnimation  slideInAnimation, slideOutAnimation;

    /**
     * Compared with AppState.STATUS_ACTIVE: equal means study plans, and any other value means
     * courses.
     */
    private int                mode;
    /**
     * Prefix put before every title set on the bar. It becomes null when the intent lacks the
     * extra, and getTitleText then turns it into an empty string.
     */
    private String             title      = "";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
    }

    @Override
    protected void initData(){
        super.initData();
        tb.showSelectCategoryTitle();
        // Moves the list from one of its own heights above its place down into position (Y goes
        // from -1 to 0, relative to itself), slowing at the end.
        slideInAnimation =
            new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        slideInAnimation.setInterpolator(new DecelerateInterpolator());
        slideInAnimation.setDuration(animationDuration);

        // Reverse slide from 0 to -1. Fill after keeps the list off the top until finish, so it
        // does not snap back for a frame.
        slideOutAnimation =
            new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f);
        slideOutAnimation.setDuration(animationDuration);
        slideOutAnimation.setFillEnabled(true);
        slideOutAnimation.setFillAfter(true);

        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(animationDuration);
        fadeInAnimation.setFillEnabled(true);
        fadeInAnimation.setFillAfter(true);

        // Fill after holds the root layout transparent while the activity finishes.
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(animationDuration);
        fadeOutAnimation.setFillEnabled(true);
        fadeOutAnimation.setFillAfter(true);
    }

    @Override
    protected void initListeners(){
        super.initListeners();

        // Values above 2 are shifted down by 3: an extra of 4 becomes 1, an extra of 2 stays 2,
        // and a missing extra gives 0.
        categoryIndex = getIntent().getIntExtra(AppState.SELECT_INDEX_ID_KEY, 0);
        if(categoryIndex > 2){
            categoryIndex = categoryIndex - 3;
        }
        mode = getIntent().getIntExtra(AppState.TYPE_KEY, 0);
        title = getIntent().getStringExtra(AppState.TITLE_PREFIX_KEY);
        // The index picks the item whose content follows the prefix in the title, so it must be a
        // valid position in this mode's list, or get throws.
        if (mode == AppState.STATUS_ACTIVE) {
            tb.setTitle(getTitleText() + AppState.studyPlans.get(categoryIndex).getContent());
            studyCategoryAdapter = new StudyCategoryAdapter(getActivityContext(), categoryIndex);
            if(User.getCurrentUser() == null) {
                studyCategoryAdapter.setUnlockedIndex(1);
            }else {
                studyCategoryAdapter.setUnlockedIndex(1);
            }

            lv.setAdapter(studyCategoryAdapter);
            studyCategoryAdapter.setData(AppState.studyPlans);
        } else {
            tb.setTitle(getTitleText() + AppState.courses.get(categoryIndex).getContent());
            categoryAdapter = new CategoryAdapter(getActivityContext(), categoryIndex);
            lv.setAdapter(categoryAdapter);
            categoryAdapter.setData(AppState.courses);
        }
        openMenu();
    }

    /**
     * Clearing first drops any running or filled-after animation, so the new ones start from their
     * first frame. Relies on the animations built in initData.
     */
    private void openMenu(){
        lv.clearAnimation();
        ll_root.clearAnimation();
        lv.startAnimation(slideInAnimation);
        ll_root.startAnimation(fadeInAnimation);
        tb.setArrowStatus(TitleBar.LIST_STATU.LIST_OPEN);
    }

    @Override
    protected void onViewReady(){
        super.onViewReady();
        // Item clicks and title bar callbacks both come back to this activity.
        this.lv.setOnItemClickListener(this);
        tb.setOnTitleListener(this);
    }

    /**
     * 按下返回键时关闭菜单
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        boolean consumed;
        // Back closes with the animation instead of finishing at once; the activity finishes when
        // the slide-out ends.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            closeMenu();
            consumed = true;
        } else{
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    /**
     * 关闭科目选择菜单
     */
    @OnClick(R.id.ll_root)
    public void closeMenu(){
        tb.setArrowStatus(TitleBar.LIST_STATU.LIST_CLOSED);
        this.lv.clearAnimation();
        ll_root.clearAnimation();
        // The listener is set on the shared slideOutAnimation each time, replacing any listener
        // onItemClick set, so only the last caller's end handler runs.
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener(){

            @Override
            public void onAnimationStart(Animation anim){

            }

            @Override
            public void onAnimationRepeat(Animation anim){

            }

            @Override
            public void onAnimationEnd(Animation anim){
                // Called right after finish, overridePendingTransition(0, 0) suppresses the window
                // exit animation, since the slide-out has already hidden the list.
                finish();
                overridePendingTransition(0, 0);
            }
        });
        this.lv.startAnimation(slideOutAnimation);
        ll_root.startAnimation(fadeOutAnimation);
    }

    /**
     * 点击事件调用
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id){
        // The study plan or the course is read by position from the list shown in this mode.
        if(mode == AppState.STATUS_ACTIVE) {
            studyPlan = AppState.studyPlans.get(position);
        } else {
            selectedCourse = AppState.courses.get(position);
        }
        this.lv.clearAnimation();
        ll_root.clearAnimation();
        tb.setArrowStatus(TitleBar.LIST_STATU.LIST_CLOSED);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener(){

            @Override
            public void onAnimationStart(Animation anim){
                MobclickAgent.onEvent(getActivityContext(), "click11");  //分析代码按钮被点次数
                StatsTracker.getInstance().trackEvent(getActivityContext(), "首页_头_阶段切换");
                // The broadcast goes out when the closing slide starts, so receivers see the
                // change before this activity finishes.
                LocalBroadcastManager broadcastMgr =
                    LocalBroadcastManager.getInstance(getActivityContext());
                Intent intent = new Intent();
                // In study mode, a missing user only gets a toast. Otherwise, position 0 sends the
                // plan's index id and title and saves the index in the session. Position 1 sends
                // the raw position with no title, and position 2 shows the unlock tip.
                if(mode == AppState.STATUS_ACTIVE) {
                    if(getOrCreateUser() == null) {
                        ToastUtils.showCenterToast(getActivityContext(), "请先登录", Toast.LENGTH_SHORT);
                    } else {
                        switch(position) {
                            case 0:
                                intent.setAction(AppState.ACTION_REFRESH_STUDY);
                                // studyPlan is the plan at the clicked position, assigned at
                                // the top of onItemClick in study mode.
                                intent.putExtra(AppState.SELECTED_INDEX_KEY, studyPlan.getIndexId());
                                intent.putExtra(AppState.SELECT_TITLE_KEY, studyPlan.getContent());
                                sessionManager.setStudyIndex(studyPlan.getIndexId());
                                break;
                            case 1:
                                intent.setAction(AppState.ACTION_REFRESH_STUDY);
                                intent.putExtra(AppState.SELECTED_INDEX_KEY, position);
                                break;

                            case 2:
                                ToastUtils.showCenterToast(getActivityContext(), getResources().getString(R.string.unlock_tip), Toast.LENGTH_SHORT);
                                break;
                        }
                    }
                } else {
                    // Course mode uses REFRESH_DATA_KEY, the action BaseSelectCategoryFragment
                    // listens for. It sends the course's index id and title and stores the index
                    // in the session.
                    intent.setAction(AppState.REFRESH_DATA_KEY);
                    intent.putExtra(AppState.SELECTED_INDEX_KEY, selectedCourse.getIndexId());
                    intent.putExtra(AppState.SELECT_TITLE_KEY, selectedCourse.getContent());
                    sessionManager.setCourseIndex(selectedCourse.getIndexId());
                }
                broadcastMgr.sendBroadcast(intent);
                LogUtils.debug("send change category broadcast");
            }

            @Override
            public void onAnimationRepeat(Animation anim){

            }

            @Override
            public void onAnimationEnd(Animation anim){
                finish();
                overridePendingTransition(0, 0);

            }
        });
        // In study mode the title changes only when the position is within the user's study
        // progress, taken as 0 without a user. With progress 1, position 1 retitles and position 2
        // keeps the old title.
        if(mode == AppState.STATUS_ACTIVE) {
            int index = getOrCreateUser() != null ? getOrCreateUser().getStudyProgress() : 0;
            if(position <= index) {
                tb.setTitle(getTitleText() + studyPlan.getContent());
            }
        } else {
            tb.setTitle(getTitleText() + selectedCourse.getContent());
        }
        this.lv.startAnimation(slideOutAnimation);
        ll_root.startAnimation(fadeOutAnimation);
    }

    @Override
    public void onCenterTitleClick() {
        // Toggles the menu according to the title bar's isOpen state.
        if(tb.isOpen()) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    @Override
    protected String getTitleText(){
        // A null prefix from the intent gives an empty string, so titles never start with "null".
        return title == null ? "" : title;
    }
}

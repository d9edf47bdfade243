/*
 * Shows the subjects of one kemu code one per page in a ViewPager, followed by one extra
 * answer-sheet page. initListeners reads the code from the intent, restores the last viewed page
 * from preferences, loads saved answers into the shared AppState option map and starts a
 * background query; when the query finishes, the pager adapter is installed and the saved page
 * selected. A page listener keeps currentPage current, and onDestroy writes it back under the same
 * preference key. The more-settings popup drives font size and day/night mode, which are applied
 * to fragments looked up by position in the map the adapter fills.
 */
package com.draremex.android.test.ui.tii.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.AnswerRecord2;
import com.draremex.android.test.domain.NewSubject;
import com.draremex.android.test.ui.tii.fragment.DatikaFragment;
import com.draremex.android.test.ui.tii.fragment.MultiSubjectFragment;
import com.draremex.android.test.view.Pop.PopForMoreSetting;
import com.draremex.android.test.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamDetailActivityForMulit extends BaseTitleActivity implements
        TitleBar.OnTitleListener {
    private PopupWindow morePopup;
    /**
     * Holds this activity, set in initListeners, so the adapter can hand it to the answer-sheet
     * fragment.
     */
    private ExamDetailActivityForMulit activity;

    @Bind(R.id.pager)
    ViewPager pager;
    private String subjectCode;

    private List<NewSubject> subjects = new ArrayList<NewSubject>();

    /**
     * Restored from preferences in initListeners, clamped in showSubjects, updated on each page
     * selection and saved in onDestroy.
     */
    private int currentPage = 0;

    /**
     * Combined with subjectCode to form the preference key, so each code keeps its own last page,
     * e.g. code "2" uses keyPrefix + "2".
     */
    private final String keyPrefix = "budingxiang";

    private final int subjectType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examdetailformulti);
        ButterKnife.bind(this);
        // overridePendingTransition(0, 0) removes the transition animation, so the guide appears
        // without one.
        if (sessionManager.shouldShowMulitGuide()) {
            openActivity(MulitGuideActivity.class);
            getActivityContext().overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * After a successful load this is the list returned by the query, because loadSubjects
     * replaces the field.
     */
    public List<NewSubject> onSuccess2() {
        return subjects;
    }

    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        // Shares the loaded subjects through AppState before opening the answer sheet; request
        // code 1 is what onActivityResult matches.
        AppState.newSubjects = subjects;
        Intent dtkIntent = new Intent(this, DatikaActivityForMulit.class);
        startActivityForResult(dtkIntent, 1);
    }

    @Override
    protected void initData() {
        super.initData();
        tb.showMoreSettingView();
        tb.setMoreSettingButton(R.drawable.iv_day_mode_more);
        initMorePopup();
        tb.showBuDingxiangTitle();
        tb.setLeftImageButton(R.drawable.back);
        tb.hiddenArrow();
        // Only page selection matters here; scroll callbacks are left empty.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with the pager so onDestroy saves the page last shown.
                currentPage = position;
            }

        });
    }

    @Override
    public void onRightMoreSettingClick() {
        super.onRightMoreSettingClick();
        showPop(tb);
    }

    /**
     * Toggles the popup, placing it at the anchor's right edge and 100 px below its top; e.g. a
     * view at (0, 50) with width 720 shows it at (720, 150).
     */
    public void showPop(View v) {
        morePopup.setFocusable(true);
        morePopup.update();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        if (morePopup.isShowing()) {
            morePopup.dismiss();
        } else {
            morePopup.showAtLocation(v, Gravity.NO_GRAVITY,
                    location[0] + v.getWidth(), location[1] + 100);
        }
    }

    private void initMorePopup() {
        // The five listeners are, in order, font modes 0, 1 and 2, then night mode and day mode.
        morePopup = PopForMoreSetting.getInstance().getPopupWindow(this,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        applyFontMode(0);
                        PopForMoreSetting.getInstance().ChangeFontMode();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        applyFontMode(1);
                        PopForMoreSetting.getInstance().ChangeFontMode();

                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        applyFontMode(2);
                        PopForMoreSetting.getInstance().ChangeFontMode();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        setNightMode(true);

                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        setNightMode(false);
                    }
                });
    }

    /**
     * Resizes text in the window currentItem - 1 to currentItem + 1; e.g. current item 4 checks
     * keys "3", "4" and "5". A key absent from the map yields null, which fails instanceof and is
     * passed over.
     */
    public void applyFontMode(int type) {
        // update the current page and its neighbours
        int currentPage = pager.getCurrentItem() - 1;
        for (int i = 0; i < 3; i++) {
            // Only MultiSubjectFragment pages are resized; the answer-sheet page at index
            // subjects.size() is a DatikaFragment and is skipped.
            BaseFragment fragment = fragments.get("" + (currentPage + i));
            if (fragment instanceof MultiSubjectFragment) {
                ((MultiSubjectFragment) fragment).changeFontSize(type, false);
            }
        }
        // Records the chosen font mode in shared AppState.
        AppState.STATE_ZERO = type;
    }

    /**
     * Switches the title bar and current page theme first, then calls onLoadEmpty on the same
     * three-page window used by applyFontMode.
     */
    public void setNightMode(boolean nightMode) {
        if (nightMode) {
            applyNightMode();
        } else
            applyDayMode();
        // At item 0 the window is -1, 0 and 1; key "-1" is never put, so the null check skips it.
        int currentPos = pager.getCurrentItem() - 1;
        for (int i = 0; i < 3; i++) {
            BaseFragment fragment = fragments.get("" + (currentPos + i));
            if (fragment != null) {
                fragment.onLoadEmpty();
            }
        }
    }

    private void applyNightMode() {
        // AppState.isPaused is set true here and false in applyDayMode, so it tracks the active
        // mode.
        AppState.isPaused = true;
        int currentPos = pager.getCurrentItem();
        tb.setRightImageButton(R.drawable.dtkform_night);
        tb.setbackcolor(R.color.color_262b29);
        tb.setTitleTextColor(R.color.color_666666);
        tb.setLeftImageButton(R.drawable.iv_night_back);
        tb.setMoreSettingButton(R.drawable.iv_night_mode_more);
        // Only the current page is re-themed directly; its neighbours are refreshed through
        // onLoadEmpty in setNightMode.
        if (fragments.get("" + currentPos) instanceof MultiSubjectFragment) {
            MultiSubjectFragment fragment = (MultiSubjectFragment) fragments
                    .get("" + currentPos);
            if (fragment != null) {
                fragment.setDarkTheme();
            }
        }
        if (fragments.get("" + currentPos) instanceof DatikaFragment) {
            DatikaFragment fragment = (DatikaFragment) fragments.get(""
                    + currentPos);
            if (fragment != null) {
                fragment.getFragmentName();
            }
        }
        // Keeps the popup's own skin in step with the title bar.
        PopForMoreSetting.getInstance().ChangeSkinNight();

    }

    private void applyDayMode() {
        AppState.isPaused = false;
        tb.setRightImageButton(R.drawable.dtkform);
        tb.setbackcolor(R.color.color_02ab71);
        tb.setMoreSettingButton(R.drawable.iv_day_mode_more);
        tb.setTitleTextColor(R.color.white);
        tb.setLeftImageButton(R.drawable.back);
        int currentPos = pager.getCurrentItem();
        if (fragments.get("" + currentPos) instanceof MultiSubjectFragment) {
            MultiSubjectFragment fragment = (MultiSubjectFragment) fragments
                    .get("" + currentPos);
            if (fragment != null) {
                fragment.setLightTheme();
            }
        }
        if (fragments.get("" + currentPos) instanceof DatikaFragment) {
            DatikaFragment fragment = (DatikaFragment) fragments.get(""
                    + currentPos);
            if (fragment != null) {
                fragment.initSessionHelper();
            }
        }
        PopForMoreSetting.getInstance().ChangeSkinDay();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        activity = this;

        Intent intent = getIntent();
        subjectCode = intent.getStringExtra("kemu");
        // Codes "0" and "2" get fixed titles; any other code uses the intent's "title" extra.
        if (subjectCode.equals("0")) {
            tb.setTitle("计算分析题");
        } else if (subjectCode.equals("2")) {
            tb.setTitle("不定项选择题");
        } else {
            String title = intent.getStringExtra("title");
            tb.setTitle(title);
        }

        // The restored value may lie outside the loaded list; showSubjects clamps it once the size
        // is known.
        currentPage = PreferenceUtils.getInstance(getActivityContext()).getInt(
                keyPrefix + subjectCode);
        List<AnswerRecord2> records = RecordDBController.getInstance(this)
                .queryNewAnswerByKemu(subjectCode);
        // A new map replaces any earlier one, so answers from another code do not carry over; keys
        // are record object ids and values their answers.
        AppState.optionMap = new HashMap<String, String>();
        AppState.selectedName = subjectCode;
        // With null records the map stays empty.
        if (records != null) {
            for (AnswerRecord2 answerRecord2 : records) {
                AppState.optionMap.put(answerRecord2.getObjectid(),
                        answerRecord2.getAnswer());
            }
        }

        // The dialog is dismissed in showSubjects after the task finishes; loadSubjects ignores
        // the empty parameter array.
        showLoadingDialogWithText("正在加载试题，请耐心等待");
        SubjectLoadTask loadTask = new SubjectLoadTask();
        loadTask.execute(new Integer[0]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stores the last selected page under the same key it was read from in initListeners.
        PreferenceUtils.getInstance(getActivityContext()).putInt(keyPrefix + subjectCode,
                currentPage);
    }

    /**
     * Indices at or beyond subjects.size() are ignored, so the answer-sheet page cannot be
     * selected through this method.
     */
    public void setCurrentPage(int currentPage) {
        if (null != pager) {
            if (currentPage < subjects.size())
                pager.setCurrentItem(currentPage);
        }
    }

    /**
     * 接收目录activity的返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes from onRightImageClick; result code 2 carries the chosen "position", and
        // the default of -1 leaves the page unchanged.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 2:
                        int currentPage = data.getIntExtra("position", -1);
                        if (currentPage > -1) {
                            pager.setCurrentItem(currentPage);
                        }
                        break;
                }
        }
    }

    /**
     * doInBackground runs the query off the main thread, and onPostExecute hands the list to
     * showSubjects on the main thread.
     */
    class SubjectLoadTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return loadSubjects((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showSubjects((List<NewSubject>) result);
        }

        protected List<NewSubject> loadSubjects(Integer... params) {
            // Queries up to 200 subjects whose kemu equals the code, with the "item" pointer
            // included, trying the network first and falling back to the cache.
            AVQuery aq = NewSubject.getQuery(NewSubject.class);
            aq.whereEqualTo("kemu", subjectCode);
            aq.include("item");
            aq.limit(200);
            aq.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            try {
                // The field is replaced as well as returned, so onSuccess2 and onRightImageClick
                // see the loaded list.
                subjects = aq.find();
                return subjects;
            } catch (AVException e) {
                // On a query error null is returned, and showSubjects then installs no adapter.
                return null;
            }
        }

        protected void showSubjects(List<NewSubject> subjects) {
            super.onPostExecute(subjects);
            dismissLoadingDialog();
            // For a null or empty list the dialog is still dismissed but the pager gets no
            // adapter.
            if (null != subjects && subjects.size() > 0) {
                // ViewPager raises limits below 1 to 1, so neighbouring pages are still kept.
                pager.setOffscreenPageLimit(0);
                pager.setAdapter(new SubjectPagerAdapter(
                        getSupportFragmentManager(), subjects));
                // Clamps the saved page into range; e.g. with 10 subjects a saved 15 becomes 9.
                // The answer-sheet page, index 10, is never restored.
                if (currentPage < 0) {
                    currentPage = 0;
                }
                if (currentPage >= subjects.size())
                    currentPage = subjects.size() - 1;
                pager.setCurrentItem(currentPage);

            }
        }
    }

    /**
     * Fragments by position string, filled in getItem; destroyItem only calls super, so entries
     * stay in the map.
     */
    Map<String, BaseFragment> fragments = new HashMap<String, BaseFragment>();

    class SubjectPagerAdapter extends FragmentPagerAdapter {
        List<NewSubject> subjects;

        public SubjectPagerAdapter(FragmentManager fm,
                List<NewSubject> subjects) {
            super(fm);
            this.subjects = subjects;
        }

        /**
         * Position equal to subjects.size() is the answer sheet; any other position gets a subject
         * fragment numbered from 1, e.g. position 0 shows "1".
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            LogUtils.debug("create subjectframent position is {}", position);

            // the extra last page is the answer sheet
            if (position == subjects.size()) {
                fragment = new DatikaFragment();
                ((DatikaFragment) fragment).setExamActivity(activity);
                fragments.put("" + position, fragment);
            } else {
                fragment = new MultiSubjectFragment();
                ((MultiSubjectFragment) fragment).setSubject(
                        subjects.get(position), "" + (position + 1));
                fragments.put("" + position, fragment);
                fragment = fragments.get("" + position);
            }
            return fragment;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every item as changed whenever the adapter is
            // notified.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            // One page per subject plus the answer sheet; e.g. 10 subjects give 11 pages, indices
            // 0 to 9 for subjects and 10 for the sheet.
            return subjects.size() + 1;
        }

    }

    public void onFailure2() {
        // Hides the more-settings button in the title bar.
        tb.hiddenMoreSettingView();
    }

}

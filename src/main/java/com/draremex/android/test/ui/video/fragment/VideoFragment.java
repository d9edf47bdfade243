/*
 * Video tab that runs in one of two modes, chosen by the session's video mode both at setup and
 * whenever a REFRESHVIDEOUI event arrives. In mode 0 it lists the chapters of the selected course
 * category, loading them on a background task and reloading on pull-to-refresh; tapping a chapter
 * opens its knowledge points. In mode 1 it hides the list and shows two buttons that only work
 * once a PrimaryHomeLive record has loaded, then checks whether the current user owns that course
 * and opens the course detail on one of two pages. A promotional image, driven by an Xpfbh record,
 * plays a shrink-and-grow animation on tap and then opens a video or live-subject screen chosen by
 * the record's type.
 */
package com.draremex.android.test.ui.video.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.bumptech.glide.Glide;
import com.h.a.b.StatsTracker;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.ChapterAdapter;
import com.draremex.android.test.base.fragment.BaseSelectCategoryFragment;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.base.utils.LiveSubjectStatus;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.Chapter;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.Xpfbh;
import com.draremex.android.test.transaction.event.ChangeTypeEvent;
import com.draremex.android.test.ui.live.activity.LiveCourseDetailActivity;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForIndex;
import com.draremex.android.test.ui.video.activity.KnowPointActivity;
import com.draremex.android.test.ui.video.activity.VideoDetail3Activity;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoFragment extends BaseSelectCategoryFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {


    /**
     * These two hold the last values passed to onCategoryChanged, so pull-to-refresh reloads the
     * same category.
     */
    private int selectedIndex2 = 0;
    private String selectedCategory = "";
    private PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.exam_lv_listview)
    ListView listView;
    private ChapterAdapter chapterAdapter;
    @Bind(R.id.refresh)
    TextView refresh;


    @Bind(R.id.vidoe_xpfbh)
    ImageView vidoe_xpfbh;
    /**
     * Promotional record backing the image; it stays null until the query in loadIndexItem
     * succeeds, and openIndexTarget reads it.
     */
    private Xpfbh indexItem;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is tied to onCreate and undone in onDestroy, so the default bus keeps no
        // reference to this fragment after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_video_fragment, null);
        ptrFrame = (PtrClassicFrameLayout) view
                .findViewById(R.id.list_view_with_empty_view_fragment_ptr_frame);
        // The pull-to-refresh handler uses listView, so it relies on the list being bound before
        // the user can pull.
        ptrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up, that is
                // when its first row is fully shown.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh simply re-runs the category change; in mode 0 that starts a
                // ChapterLoadTask, whose completion calls refreshComplete.
                onCategoryChanged(selectedIndex2, selectedCategory);
            }
        });
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        tb.showVideoListitle();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Mode 0 shows the chapter list and mode 1 the primary course buttons; any other value
        // leaves both layouts as inflated.
        switch (sessionHelper.getVideoMode()) {
            case 0:
                showNormalMode();
                break;
            case 1:
                showPrimaryMode();
                break;
            default:
                break;
        }

        vidoe_xpfbh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both analytics calls are made before the animation, so a tap is counted even if
                // the target screen never opens.
                MobclickAgent.onEvent(getActivity(), "click303");
                StatsTracker.getInstance().trackEvent(getActivity(), "视频_新闻发布会");
                playClickAnimation();
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Any click routed here returns the list to its first row with a smooth scroll.
        listView.smoothScrollToPosition(0);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(getActivity(), "click42");
        StatsTracker.getInstance().trackEvent(getActivity(), "视频页_目录_章节");
        // The position indexes the adapter directly; for example a tap on the third row passes
        // position 2 both to getItemAt and as the chapterPosition extra.
        Chapter chapter = chapterAdapter.getItemAt(position);
        Intent i = new Intent(getActivity(), KnowPointActivity.class);
        // The chapter's index id is sent as an int, and its parentId goes as courseId, which is
        // the category id the chapters were queried by.
        i.putExtra("data", chapter.getIndexId().intValue());
        i.putExtra("chapterPosition", position);
        i.putExtra("courseId", chapter.getParentId());
        i.putExtra("title", chapter.getContent());
        startIntent(i);

    }

    @Bind(R.id.btn_select_primary)
    Button btnSelectPrimary;

    @Bind(R.id.btn_primary_lookup)
    Button btnPrimaryLookup;

    @OnClick({R.id.btn_select_primary, R.id.btn_primary_lookup})
    public void btn_click(View v) {
        // Both buttons share one path: without a loaded primaryHomeLive they only show a centred
        // short toast, and with it they require a login check that passes before the course detail
        // opens.
        switch (v.getId()) {
            case R.id.btn_select_primary:
                if (primaryHomeLive != null) {
                    if (checkLogin(true)) {
                        // true opens the detail on page 0, false on page 1.
                        openLiveCourseDetail(true);
                    }
                } else {
                    ToastUtils.showCenteredToastTextOnUi(getActivity(),
                            "暂无课程、敬请期待！", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.btn_primary_lookup:
                if (primaryHomeLive != null) {
                    if (checkLogin(true)) {
                        openLiveCourseDetail(false);
                    }


                } else {
                    ToastUtils.showCenteredToastTextOnUi(getActivity(),
                            "暂无课程、敬请期待！", Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }


    private void openLiveCourseDetail(final boolean isSelect) {
        AVQuery<HavedLiveCourse> q = HavedLiveCourse.getQuery(HavedLiveCourse.class);
        // Network first, falling back to the cached result if the network request fails.
        q.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Including the pointer makes the linked LiveCourse arrive with its data, so
        // getLivecourseid below returns a usable object.
        q.include("livecourseid");
        // Matches the user's purchase record for the course whose object id is stored as a string
        // in primaryHomeLive's livecourse field.
        q.whereEqualTo("livecourseid", LiveCourse.createWithoutData("LiveCourse", primaryHomeLive.getString("livecourse")));
        q.whereEqualTo("user", getCurrentUser());
        q.getFirstInBackground(new GetCallback() {
            @Override
            public void done(AVObject object, AVException e) {
                handleHavedCourse((HavedLiveCourse) object, e);
            }

            public void handleHavedCourse(HavedLiveCourse havedLiveCourse, AVException e) {
                // On an error nothing happens and no screen opens.
                if (e == null) {
                    // A found record means the course is owned, so its own course is sent with
                    // isbuy true; with no record the course comes from primaryHomeLive and isbuy
                    // is false.
                    if (havedLiveCourse != null) {
                        Intent i = new Intent(getActivity(), LiveCourseDetailActivity.class);
                        LiveCourse liveCourse = havedLiveCourse.getLivecourseid();
                        if (isSelect) {
                            liveCourse.setPage(0);
                        } else {
                            liveCourse.setPage(1);
                        }
                        // The course is passed as its string form, with the chosen page already
                        // set on it.
                        i.putExtra("livecourse", liveCourse.toString());
                        i.putExtra("isbuy", true);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(getActivity(), LiveCourseDetailActivity.class);
                        LiveCourse liveCourse = (LiveCourse) primaryHomeLive.getAVObject("liveCourseid");
                        if (isSelect) {
                            liveCourse.setPage(0);
                        } else {
                            liveCourse.setPage(1);
                        }
                        i.putExtra("livecourse", liveCourse.toString());
                        i.putExtra("isbuy", false);
                        startActivity(i);
                    }
                }
            }
        });
    }


    @Override
    protected void initTitle() {
        super.initTitle();
        // The item click listener is set when the title is set up.
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onCategoryChanged(int originId2, String category) {
        super.onCategoryChanged(originId2, category);
        // Stored before the mode check, so a later pull-to-refresh uses these values even if no
        // load starts now.
        selectedIndex2 = originId2;
        selectedCategory = category;
        if (sessionHelper.getVideoMode() == 0) {
            // refresh is also the list's empty view, so this text is what shows while the list has
            // no rows.
            refresh.setText("正在加载中");
            // The category index is the parentId filter used by the chapter query.
            new ChapterLoadTask().execute(originId2);
        }
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        MobclickAgent.onEvent(getActivity(), "click14");
        StatsTracker.getInstance().trackEvent(getActivity(), "通栏_视频");
        // The adapter is redrawn only when it already has rows and a sync was flagged; clearing
        // the flag afterwards means one redraw per flagged sync.
        if (chapterAdapter != null && chapterAdapter.getCount() > 0 && AppState.isSyncing) {
            chapterAdapter.notifyDataSetChanged();
            AppState.isSyncing = false;
        }
    }


    private void loadIndexItem() {
        AVQuery<Xpfbh> q = Xpfbh.getQuery(Xpfbh.class);
        q.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Skips records whose status is -1 and keeps only those whose indexorvideo field is the
        // string "2".
        q.whereNotEqualTo("status", -1);
        q.whereEqualTo("indexorvideo", "2");
        q.include("livesubject");
        q.include("livecourse");
        q.getFirstInBackground(new GetCallback() {

            @Override
            public void done(AVObject object, AVException e) {
                handleIndexItem((Xpfbh) object, e);
            }

            public void handleIndexItem(Xpfbh item, AVException e) {
                // Records without a picture are ignored, leaving the image as it was.
                if (e == null && item != null && item.getPic() != null) {
                    indexItem = item;
                    // Type 0 shows the record's own picture at once; other types depend on whether
                    // the linked course has a subject that is live now.
                    if (item.getType() == 0) {
                        Glide.with(getActivity()).load(item.getPic().getUrl())
                                .into(vidoe_xpfbh);
                        vidoe_xpfbh.setVisibility(View.VISIBLE);
                        indexItem = item;
                    } else {
                        // The linked course comes from the included livecourse pointer.
                        loadLiveSubjects(item.getLivecourse().getObjectId());
                    }
                }
            }
        });

    }

    private void loadLiveSubjects(String objectId) {
        AVQuery<LiveSubject> dateq = LiveSubject.getQuery(LiveSubject.class);
        dateq.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        dateq.whereEqualTo("liveCourse",
                LiveCourse.createWithoutData("LiveCourse", objectId));
        dateq.findInBackground(new FindCallback<LiveSubject>() {

            @Override
            public void done(List<LiveSubject> lis, AVException e) {
                if (e == null) {
                    // The no-live picture is loaded first as the default; it is replaced below
                    // only if a live subject is found.
                    if (indexItem.getPicfornolive() != null) {
                        Glide.with(getActivity())
                                .load(indexItem.getPicfornolive().getUrl())
                                .into(vidoe_xpfbh);
                    }
                    for (LiveSubject liv : lis) {
                        // datefornew is copied into date before each status check, so the status
                        // is worked out on that date.
                        liv.setDate(liv.getDatefornew());
                        int status = LiveSubjectStatus.getLiveStatus(liv);
                        // status 2: the subject is live now
                        if (status == 2 && indexItem.getPicforlive() != null) {
                            indexItem.setIsliving(true);
                            indexItem.setLivesubject(liv);
                            Glide.with(getActivity())
                                    .load(indexItem.getPicforlive().getUrl())
                                    .into(vidoe_xpfbh);
                            vidoe_xpfbh.setVisibility(View.VISIBLE);
                            // Returning stops at the first live subject, so later subjects in the
                            // list are never checked.
                            return;
                        }
                    }
                }

            }
        });

    }

    private void playClickAnimation() { // 添加动画效果
        AnimationSet animation = new AnimationSet(true);
        // Scales from 100% down to 90% around the view's centre over 300 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f,
                0.9f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        animation.addAnimation(scaleAnimation);
        // Fill-after keeps the view at 90% until the grow-back animation starts, avoiding a jump
        // back to full size.
        scaleAnimation.setFillAfter(true);
        final AnimationSet animationBack = new AnimationSet(true);
        final ScaleAnimation scaleAnimationBack = new ScaleAnimation(0.9f, 1.0f,
                0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationBack.setDuration(300);
        animationBack.addAnimation(scaleAnimationBack);
        scaleAnimationBack.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation endedAnimation) {

                // Chaining the two animations gives a 600 ms press effect in all.
                vidoe_xpfbh.startAnimation(scaleAnimationBack);
            }
        });

        scaleAnimationBack.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation endedAnimation) {
                // The target opens only after both halves finish, so the tap animation is always
                // seen before the screen changes.
                openIndexTarget();
            }
        });

        vidoe_xpfbh.startAnimation(scaleAnimation);
    }

    private void openIndexTarget() {

        // Types 0, 1 and 2 each open a screen; any other type does nothing.
        int type = indexItem.getType();
        if (type == 0) {
            Intent i = new Intent(getActivity(), VideoDetail3Activity.class);
            i.putExtra("title", indexItem.getTitle());
            i.putExtra("web", indexItem.getWeb());
            i.putExtra("url", indexItem.getUrl());
            startActivity(i);
        } else if (type == 1) {
            // The live subject here is the one loadLiveSubjects stored or the one included by the
            // index query.
            Intent i = new Intent(getActivity(), VodAutoActivityForIndex.class);
            i.putExtra("livesubject", indexItem.getLivesubject().toString());
            startActivity(i);
        } else if (type == 2) {
            Intent i = new Intent(getActivity(), VodAutoActivityForIndex.class);
            i.putExtra("livesubject", indexItem.getLivesubjectforLocal().toString());
            startActivity(i);
        }
    }

    @Subscribe
    public void onChangeTypeEvent(ChangeTypeEvent tab) {
        // Only REFRESHVIDEOUI is handled; it re-applies the current video mode with the same
        // switch used at setup.
        switch (tab) {
            case REFRESHVIDEOUI:
                switch (sessionHelper.getVideoMode()) {
                    case 0:
                        showNormalMode();
                        break;
                    case 1:
                        showPrimaryMode();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Bind(R.id.ll_primary_select)
    LinearLayout llPrimarySelect;

    @Bind(R.id.rl_normal)
    RelativeLayout rlNormal;

    private void showNormalMode() {
        // Shows the list layout and hides the primary buttons, the reverse of showPrimaryMode.
        rlNormal.setVisibility(View.VISIBLE);
        llPrimarySelect.setVisibility(View.GONE);

        tb.showArrow();
        //载入章节
        chapterAdapter = new ChapterAdapter(getActivity());
        // A fresh adapter is built on every switch to this mode, so earlier rows are dropped until
        // the new load finishes.
        listView.setEmptyView(refresh);
        listView.setAdapter(chapterAdapter);
        // The saved course index doubles as the category id passed to the chapter query.
        selectedIndex2 = sessionHelper.getCourseIndex();
        selectedCategory = "会计基础";
        // A fixed category name is the fallback when no course list is loaded; otherwise the saved
        // index must be within AppState.courses.
        if (AppState.courses != null) {
            selectedCategory = AppState.courses.get(sessionHelper.getCourseIndex())
                    .getContent();
        }
        // Calling this starts the first chapter load, since the mode here is 0.
        onCategoryChanged(selectedIndex2, selectedCategory);
    }

    /**
     * Stays null until loadPrimaryHomeLive succeeds; both primary buttons check it before doing
     * anything.
     */
    private AVObject primaryHomeLive;

    private void showPrimaryMode() {
        rlNormal.setVisibility(View.GONE);
        llPrimarySelect.setVisibility(View.VISIBLE);
        // The title is set directly here because this mode hides the list and its category arrow.
        tb.setTitle("视频");
        tb.hiddenArrow();
        //载入课程信息以及liveSubject信息

        loadPrimaryHomeLive();


    }

    private void loadPrimaryHomeLive() {
        // The state field is compared as the string "-1", and only the first record that differs
        // is used.
        AVQuery<AVObject> q = new AVQuery<>("PrimaryHomeLive");
        q.whereNotEqualTo("state", "-1");
        q.include("liveCourseid");
        q.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e == null) {
                    // With no matching record primaryHomeLive keeps its previous value, so the
                    // buttons keep showing the toast if nothing loaded before.
                    if (avObject == null) {
                        return;
                    }
                    primaryHomeLive = avObject;
                    // Today's date is formatted as a string and compared against the subjects'
                    // date field to keep today's and later subjects, oldest first.
                    String today = DateUtils.formatDate(new Date());
                    AVQuery<LiveSubject> q2 = LiveCourse.getQuery(LiveSubject.class);
                    q2.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                    q2.whereEqualTo("liveCourse",
                            LiveCourse.createWithoutData("LiveCourse", primaryHomeLive.getString("livecourse")));
                    q2.include("liveCourseid");
                    q2.whereGreaterThanOrEqualTo("date", today);
                    q2.orderByAscending("date");
                    q2.findInBackground(new FindCallback<LiveSubject>() {
                        @Override
                        public void done(List<LiveSubject> avObjects, AVException e) {
                            if (e == null && avObjects.size() > 0) {
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs the chapter query off the main thread and shows the result on it; each call to
     * onCategoryChanged starts a new task.
     */
    class ChapterLoadTask extends AsyncTask<Integer, Void, List<Chapter>> {

        protected List<Chapter> doInBackground(Integer... integers) {
            return queryChapters(integers);
        }

        protected void onPostExecute(List<Chapter> result) {
            showChapters(result);
        }

        /**
         * params[0] is the category index passed to execute, used as the parentId filter.
         */
        protected List<Chapter> queryChapters(Integer... params) {
            List<Chapter> list = null;
            try {
                AVQuery<Chapter> query = Chapter.getQuery(Chapter.class);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.whereEqualTo("parentId", params[0]);
                query.orderByAscending("orderIndex");
                // A blocking find, allowed here because it runs on the background thread; on an
                // AVException the list stays null.
                list = query.find();
            } catch (AVException e) {
                e.printStackTrace();
            }
            return list;
        }


        protected void showChapters(List<Chapter> result) {
            super.onPostExecute(result);
            // A null or empty result leaves the adapter's current rows unchanged.
            if (result != null && result.size() > 0) {
                chapterAdapter.setItems(result);
            }
            // The adapter is set again even when unchanged, so the list rebinds its rows.
            listView.setAdapter(chapterAdapter);
            // This ends the pull-to-refresh indicator whether the query succeeded or not.
            ptrFrame.refreshComplete();
        }
    }


}

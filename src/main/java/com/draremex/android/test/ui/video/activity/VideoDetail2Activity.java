/*
 * Shows one knowledge point: a video player fragment, the point's title, and three parse blocks
 * (title plus rich content) that hide their empty parts, with buttons to take the point's exam,
 * share, and move to the neighbouring point. initListeners reads the indices and objectId from the
 * intent and starts LoadKnowPointTask. That task queries the point in the background, then on the
 * UI thread stores it in AppState.currentKnowledgePoint and binds it to the views and player.
 * Previous and next navigation read points from KnowPointActivity.adapter by currentIndex and
 * rebind through loadKnowPoint. A popup menu switches font level and day or night theme; both
 * settings live in shared AppState fields (STATE_ZERO, isPaused), so they carry over to newly
 * built views and later loads.
 */
package com.draremex.android.test.ui.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.RenriRel.TiikuDataView;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.h.a.b.StatsTracker;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseVideoActivity;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.ShareUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.KnowledgePoint;
import com.draremex.android.test.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.test.view.EnableScrollView;
import com.draremex.android.test.view.Pop.PopForMoreSetting;
import com.draremex.android.test.view.TouchLayout;
import com.draremex.android.test.view.VideoMask;
import com.umeng.analytics.MobclickAgent;

public class VideoDetail2Activity extends BaseVideoActivity implements VideoPlayerFragment.PrepareCallback,
        VideoPlayerFragment.PlayerListener, EnableScrollView.OnEventListener, VideoMask.OnMaskListener {

    /**
     * These fields are package-private so the generated binder in the same package can assign them
     * directly. They are null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.tv_know_title)
    TextView tv_know_title;
    @Bind(R.id.tv_do_exam)
    TextView tv_do_exam;
    @Bind(R.id.tv_next_know)
    TextView tv_next_know;
    @Bind(R.id.share_tip)
    TextView share_tip;
    @Bind(R.id.sl_root_box)
    EnableScrollView sl_root_box;
    @Bind(R.id.ll_know_box)
    TouchLayout ll_know_box;
    @Bind(R.id.ll_next_know)
    LinearLayout ll_next_know;
    @Bind(R.id.ll_video_root_box)
    LinearLayout ll_video_root_box;
    @Bind(R.id.ll_title_box)
    LinearLayout ll_title_box;
    @Bind(R.id.iv_share_video)
    ImageView ivShareVideo;
    @Bind(R.id.iv_night_mode_more)
    ImageView ivNightModeMore;
    @Bind(R.id.view_space)
    View viewSpace;
    @Bind(R.id.rl_test_layout)
    RelativeLayout rlTestLayout;
    @Bind(R.id.tv_knowledge_points)
    TextView tvKnowledgePoints;
    @Bind(R.id.ll_knowledge_points)
    LinearLayout llKnowledgePoints;
    @Bind(R.id.view_points_line)
    View viewPointsLine;
    @Bind(R.id.iv_play_btn)
    ImageView ivPlayBtn;
    @Bind(R.id._v_cut_line)
    View VCutLine;
    @Bind(R.id._v_cut_line_two)
    View VCutLineTwo;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;

    /**
     * nextKnowPoint is the item after currentIndex in the adapter, or null at the end of the
     * adapter, and it drives the next button.
     */
    private KnowledgePoint currentKnowPoint, nextKnowPoint;
    /**
     * Set when the exam is opened or the player reports it is prepared. On Back it turns into
     * RESULT_OK for the caller.
     */
    private boolean resultChanged;
    private DownloadManager downloadManager;
    private String objectId;//当前知识点的objectId
    /**
     * Written on the worker thread by the query and returned from it. If the query throws,
     * whatever the field already held (null on the first load) is returned.
     */
    private KnowledgePoint loadedKnowPoint;
    private String titleText;
    /**
     * Both default to -1 when the intent lacks the extra. With currentIndex at -1, next navigation
     * starts from item 0 and previous navigation does nothing.
     */
    private int startIndex, currentIndex;//开始的知识点和当前的知识点index

    /**
     * Created once in initPopup and toggled open or closed by showPop.
     */
    private PopupWindow morePopup;
    /**
     * Overwritten by each addKnowPointView call, so these always refer to the last parse block
     * built.
     */
    private TextView analyseTitleView;
    private TiikuDataView analyseContentView;
    private LinearLayout analyseLayout;

    /**
     * The layout must be set before ButterKnife.bind, which looks up every bound view in it.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail2);
        ButterKnife.bind(this);
        LogUtils.debug("activity onCreate");
    }

    /**
     * Builds the popup here. showPop uses morePopup without a null check, so the menu button needs
     * this to have run first.
     */
    @Override
    protected void initData() {
        super.initData();
        initPopup();
    }

    /**
     * Anchors the settings popup to the title bar rather than to the clicked icon.
     */
    @OnClick(R.id.iv_night_mode_more)
    public void iv_night_mode_more() {
        showPop(ll_title_box);
    }
    
    /**
     * Acts as a toggle: tapping while the popup is showing dismisses it. Otherwise it opens at the
     * anchor's right edge, 80 px below the anchor's top. For example, an anchor at screen position
     * (0, 50) that is 720 px wide puts the popup at (720, 130). Focusable is set before showing so
     * the popup takes focus.
     */
    public void showPop(View anchor) {
        morePopup.setFocusable(true);
        morePopup.update();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        if(morePopup.isShowing()){
        	morePopup.dismiss();
        }else{
        	morePopup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0]+ anchor.getWidth(), location[1]+80);
        }
        
    }
    
    /**
     * Passes five listeners to PopForMoreSetting in this order: font levels 0, 1 and 2, then night
     * theme, then day theme. Each font listener also calls ChangeFontMode on the shared
     * PopForMoreSetting instance after resizing.
     */
    private void initPopup() {
		morePopup = PopForMoreSetting.getInstance().getPopupWindow(this,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setFontSizeLevel(0, false);
						PopForMoreSetting.getInstance()
								.ChangeFontMode();
					}

				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setFontSizeLevel(1, false);
						PopForMoreSetting.getInstance()
								.ChangeFontMode();
					}

				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setFontSizeLevel(2, false);
						PopForMoreSetting.getInstance()
								.ChangeFontMode();
					}

				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						applyNightTheme();
					}

				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						applyDayTheme();
					}

				});
	}
    
    /**
     * Undoes applyNightTheme view by view and clears AppState.isPaused, the flag that
     * applyNightTheme sets. addKnowPointView and initListeners read that flag, so it changes
     * together with the colours.
     */
    private void applyDayTheme() {
		AppState.isPaused = false;
		ll_title_box.setBackgroundResource(R.color.white);
		tv_know_title.setTextColor(Color.parseColor("#000000"));
		rlTestLayout.setBackgroundResource(R.color.white);
		tv_do_exam.setTextColor(Color.parseColor("#ffffff"));
		llKnowledgePoints.setBackgroundResource(R.color.white);
		tvKnowledgePoints.setTextColor(Color.parseColor("#000000"));
		viewPointsLine.setBackgroundResource(R.color.color_02ab71);
		llBottomLayout.setBackgroundResource(R.color.white);
		tv_next_know.setTextColor(Color.parseColor("#000000"));
		viewSpace.setBackgroundResource(R.color.color_f0f0f0);
		ll_know_box.setBackgroundResource(R.color.white);
		sl_root_box.setBackgroundResource(R.color.color_f0f0f0);
		VCutLine.setBackgroundResource(R.color.color_f0f0f0);
		VCutLineTwo.setBackgroundResource(R.color.color_f0f0f0);
		// Each parse block is restyled through its child ids, because these views are inflated per
		// point and have no bound field.
		for (int i = 0; i < ll_know_box.getChildCount(); i++) {
			ll_know_box.getChildAt(i).findViewById(R.id.tv_know_parse_title)
					.setBackgroundResource(R.color.white);
			((TextView) ll_know_box.getChildAt(i).findViewById(
					R.id.tv_know_parse_title)).setTextColor(Color
					.parseColor("#000000"));
			ll_know_box.getChildAt(i).findViewById(R.id.tv_know_parse_content)
					.setBackgroundResource(R.drawable.know_parse_bg);
		}
		ivPlayBtn.setImageResource(R.drawable.know_icon);
		PopForMoreSetting.getInstance().ChangeSkinDay();
	}


    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.debug("activity onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.debug("activity onPause");
    }

    /**
     * Both analytics events fire before the null check, so a tap with no loaded point is still
     * counted. resultChanged is set only after the exam screen has been opened.
     */
    @OnClick(R.id.tv_do_exam)
    public void tv_do_exam(View v) {
        MobclickAgent.onEvent(getActivityContext(), "click52");
        StatsTracker.getInstance().trackEvent(getActivityContext(), "视频页_试题测验");
        Intent intent = new Intent(getActivityContext(), ExamDetailActivity.class);
        intent.putExtra("isVideo", true);
        intent.putExtra("isagain", true);
        // The extras are taken from the global current point; without a loaded point nothing opens.
        if (AppState.currentKnowledgePoint == null) return;
        intent.putExtra("knowledgePointId", AppState.currentKnowledgePoint.getObjectId());
        intent.putExtra("courseId", AppState.currentKnowledgePoint.getCourseId());
        openIntentNewTask(intent);
        resultChanged = true;
    }

    /**
     * Registers this activity for prepare, player and mask callbacks, then puts the fragment into
     * the _fl_video_box container. replace removes any fragment already in that container.
     */
    @Override
    protected void onVideoPlayerCreated(VideoPlayerFragment fragment) {
        super.onVideoPlayerCreated(playerFragment);
        playerFragment.setPrepareCallback(this);
        playerFragment.setPlayerListener(this);
        playerFragment.setMaskListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id._fl_video_box, fragment).commit();
    }

    /**
     * Analytics fire for every key, not only Back. Only Back sets the result, and it does so
     * before super handles the key, because setResult must come before the activity finishes.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        MobclickAgent.onEvent(getActivityContext(), "click50");
        StatsTracker.getInstance().trackEvent(getActivityContext(), "视频页_返回");
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键处理
            checkResultChanged();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Otherwise the result is left untouched, so the caller sees the default result unless an exam
     * was opened or a video was prepared.
     */
    private void checkResultChanged() {
        if (resultChanged) {
            setResult(Activity.RESULT_OK);
        }
    }

    /**
     * The extras must be read before LoadKnowPointTask starts, because the task reads objectId on
     * its worker thread. The night theme is applied here to the views that already exist. Parse
     * blocks built later pick up night styling from AppState.isPaused in addKnowPointView.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        updateShareTip();
        downloadManager = DownloadService.getDownloadManager(getActivityContext());
        startIndex = getIntent().getIntExtra("d1", -1);
        currentIndex = getIntent().getIntExtra("d2", -1);
        objectId = getIntent().getStringExtra("objectId");
        new LoadKnowPointTask().execute();
        if (sessionManager.shouldShowKnowPointGuide()) {
            openActivity(KnowPointGuideActivity.class);
            getActivityContext().overridePendingTransition(0, 0);
        }
        if (AppState.isPaused) {
            applyNightTheme();
        }
    }

    /**
     * Font levels are applied as deltas. Each step is the sp_4 dimension in pixels, and every
     * affected TextView grows by (new level − old level) steps. With sameKPorNot the old level is
     * taken as 0, for views just built at base size; otherwise it is AppState.STATE_ZERO. Example:
     * going from level 2 to level 0 gives difSize −2 and shrinks each view by two steps. A zero
     * delta returns before anything changes.
     */
    private void setFontSizeLevel(int level, boolean sameKPorNot) {
		float width = getResources().getDimension(R.dimen.sp_4);
		int difSize = 0;
		if (sameKPorNot) {// 相同的知识点ID，改变字体与当前的字体大小做比较
			difSize = level - 0;
			if (difSize == 0) {
				return;
			}
		} else {
			difSize = level - AppState.STATE_ZERO;
			if (difSize == 0) {
				return;
			}
		}
		// The level is saved before resizing, so the next call measures its delta from this level.
		AppState.STATE_ZERO = level;
		applyTextSize(tv_do_exam, difSize * width);
		applyTextSize(tvKnowledgePoints, difSize * width);
		for (int i = 0; i < ll_know_box.getChildCount(); i++) {
			applyTextSize(
					(TextView) ll_know_box.getChildAt(i).findViewById(
							R.id.tv_know_parse_title), difSize * width);
			applyTextSize(
					(TextView) ll_know_box.getChildAt(i).findViewById(
							R.id.tv_know_parse_content), difSize * width);
		}
	}
    
    /**
     * getTextSize returns pixels, so the new size is set in COMPLEX_UNIT_PX. This adds the change
     * without a unit conversion.
     */
    public void applyTextSize(TextView view, float sizeChange) { 
    	view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getTextSize() + sizeChange);
    }
    
    /**
     * This only ever shows the tip. When sharing no longer qualifies, the tip keeps its current
     * visibility.
     */
    private void updateShareTip() {
        if (ShareUtils.canShareVideoReward(getActivityContext())) {
            share_tip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始播放视频之前的准备工作
     */
    private void loadKnowPoint() {
        // A null current point leaves the player and views untouched. The new parse blocks are
        // built at level 0, so the font level is taken back to 0 and reapplied to them.
        if (AppState.currentKnowledgePoint != null) {
            // The player is reset first, so bindKnowPoint sets the new URL and points on a cleared
            // player.
            playerFragment.reset();
            int fontLevel = AppState.STATE_ZERO;
            setFontSizeLevel(0, false);
            bindKnowPoint();
            setFontSizeLevel(fontLevel, false);
        }
    }

    /**
     * Requires a non-null AppState.currentKnowledgePoint. The video source is chosen in order: a
     * downloaded file's path, else the remote video's URL together with its media file, else null
     * for both.
     */
    private void bindKnowPoint() {
        titleText = "知识点 " + AppState.currentKnowledgePoint.getContent();
        tv_know_title.setText(titleText);
        playerFragment.setTitle(titleText);
        playerFragment.setShowBackIcon(true);// 设置标题是否显示返回键

        tv_do_exam.setText("试题测验");
        if (AppState.currentKnowledgePoint.getDownloadInfo() != null) {
            playerFragment.setVideoUrl(AppState.currentKnowledgePoint.getDownloadInfo().getPath(), AppState.currentKnowledgePoint.getDownloadInfo().getObjectId());
            playerFragment.setMediaFile(null);
        } else if (AppState.currentKnowledgePoint.getVideoId() != null)
            
        {
            playerFragment.setVideoUrl(AppState.currentKnowledgePoint.getVideoId().getUrl(), AppState.currentKnowledgePoint.getVideoId().getObjectId());
            playerFragment.setMediaFile(AppState.currentKnowledgePoint.getVideoId());
        } else {
            playerFragment.setVideoUrl(null, null);
        }
        // Old blocks and the player's point list are cleared before the three new parts are added,
        // so no entry from an earlier point remains. The player receives parts A, B and C through
        // three different calls, one per slot.
        ll_know_box.removeAllViews();
        playerFragment.clearKnowPoints();
        addKnowPointView(AppState.currentKnowledgePoint.getPointA(), AppState.currentKnowledgePoint.getPointAAnalyse());
        playerFragment.addKnowPoint(AppState.currentKnowledgePoint.getPointA(), AppState.currentKnowledgePoint.getPointAAnalyse());
        addKnowPointView(AppState.currentKnowledgePoint.getPointB(), AppState.currentKnowledgePoint.getPointBAnalyse());
        playerFragment.addKnowPointExtra(AppState.currentKnowledgePoint.getPointB(), AppState.currentKnowledgePoint.getPointBAnalyse());
        addKnowPointView(AppState.currentKnowledgePoint.getPointC(), AppState.currentKnowledgePoint.getPointCAnalyse());
        playerFragment.addKnowPointMore(AppState.currentKnowledgePoint.getPointC(), AppState.currentKnowledgePoint.getPointCAnalyse());
    }

    /**
     * Loads the point named by objectId off the UI thread and binds it on the UI thread.
     */
    class LoadKnowPointTask extends AsyncTask<Integer, Integer, KnowledgePoint> {

        @Override
        protected KnowledgePoint doInBackground(Integer... params) {
            return queryKnowPoint(params);
        }

        /**
         * NETWORK_ELSE_CACHE tries the server first and falls back to the local query cache, so a
         * point fetched before can still load offline. A failed query is only printed; the method
         * then returns the field's current value.
         */
        protected KnowledgePoint queryKnowPoint(Integer... params) {
            try {
                AVQuery<KnowledgePoint> query = KnowledgePoint.getQuery(KnowledgePoint.class);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.whereEqualTo("objectId", objectId);
                loadedKnowPoint = query.getFirst();
            } catch (AVException e) {
                e.printStackTrace();
            }
            return loadedKnowPoint;
        }

        @Override
        protected void onPostExecute(KnowledgePoint point) {
               onKnowPointLoaded(point);
        }

        /**
         * The result is stored globally even when it is null, so the exam and share buttons do
         * nothing until a point loads. A fresh bind builds parse blocks at base size, so a stored
         * level above 0 is reapplied with sameKPorNot true, measuring the delta from 0.
         */
        protected void onKnowPointLoaded(KnowledgePoint point) {
            super.onPostExecute(point);
            AppState.currentKnowledgePoint = point;
            if (point == null) {
                ToastUtils.showCenterToast(getActivityContext(), "暂无网络,请检查网络或稍后重试", Toast.LENGTH_SHORT);
            } else {
            	bindKnowPoint();
            }
            //知识点重新加载完毕之后设置当前知识点的字体大小
			if (AppState.STATE_ZERO > 0) {
				setFontSizeLevel(AppState.STATE_ZERO, true);
			}

        }

    }

    /**
     * 下一个知识点及相关
     */
    @OnClick(R.id.ll_next_know)
    public void ll_next_know(View v) {
        MobclickAgent.onEvent(getActivityContext(), "click55");
        StatsTracker.getInstance().trackEvent(getActivityContext(), "视频页_下一要点");
        goToNextKnowPoint();
    }

    /**
     * At the last item, where c equals the adapter count, nothing changes. Otherwise the point is
     * read from the shared static adapter, the next button is refreshed for the following item,
     * and loadKnowPoint rebinds. With 5 items and currentIndex 3, this moves to index 4 and hides
     * the next button.
     */
    private void goToNextKnowPoint() {
        int c = currentIndex + 1;
        if (c < KnowPointActivity.adapter.getCount()) {
            currentIndex = c;
            AppState.currentKnowledgePoint = KnowPointActivity.adapter
                    .getItemAt(currentIndex);
            prepareNextKnowPoint();
            loadKnowPoint();
        }
    }

    private void prepareNextKnowPoint() {
        int c = currentIndex + 1;
        if (c < KnowPointActivity.adapter.getCount()) {
            nextKnowPoint = KnowPointActivity.adapter
                    .getItemAt(c);
        } else {
            nextKnowPoint = null;
        }
        updateNextButton();
    }

    /**
     * The label is R.string.next_know formatted with the next point's content.
     */
    private void updateNextButton() {
        if (nextKnowPoint == null) {
            ll_next_know.setVisibility(View.GONE);
        } else {
            ll_next_know.setVisibility(View.VISIBLE);
            tv_next_know.setText(getString(R.string.next_know, nextKnowPoint.getContent()));
        }

    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel. For example, 3 dp at density 1.5
     * gives 4.5 + 0.5 = 5.0, so the result is 5.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inflates a fresh block on each call and appends it to ll_know_box. Night styling is applied
     * at build time from AppState.isPaused, because the theme loops only restyle blocks that
     * already exist.
     */
    private void addKnowPointView(String title, String content) {
        View view = View.inflate(getActivityContext(), R.layout.layout_know_point, null);
        analyseTitleView = (TextView) view.findViewById(R.id.tv_know_parse_title);
        analyseLayout = (LinearLayout) view.findViewById(R.id.ll_layout);
        analyseContentView = (TiikuDataView) view.findViewById(R.id.tv_know_parse_content);
		if (AppState.isPaused) {
			analyseTitleView.setBackgroundResource(R.color.color_202523);
			analyseContentView.setBackgroundResource(R.color.color_202523);
			analyseTitleView.setTextColor(Color.parseColor("#888888"));
		}
        analyseContentView.setMovementMethod(LinkMovementMethod.getInstance());
        analyseContentView.setIsNotChange(true);
        analyseContentView.setIsNotChange(true);
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Images are capped at 83.3% of the display width in pixels. For example, a 1080 px
        // display gives 899.
        double maxWidth = wm.getDefaultDisplay().getWidth() * 0.833;//控制图片的最大Weight
        analyseContentView.setMaxImageWidth((int) maxWidth);
        analyseContentView.setImageClickable(true);
        // An empty title or empty content hides its own view, so a point with no B part still adds
        // a block but shows neither text.
        if (TextUtils.isEmpty(title)) {
            analyseTitleView.setVisibility(View.GONE);
        } else {
            analyseTitleView.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            analyseContentView.setVisibility(View.GONE);
        } else {
            analyseContentView.setText(content);
        }
        ll_know_box.addView(view);
    }

    /**
     * On every touch, the listener lets sl_box's parent intercept touches again, and it returns
     * false so the scroll view's own handling still runs. The event listener then hooks this
     * activity into EnableScrollView.
     */
    @Override
    protected void onViewReady() {
        super.onViewReady();
        sl_root_box.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                findViewById(R.id.sl_box).getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        sl_root_box.setOnEventListener(this);
    }


    @Override
    protected boolean hasVideoPlayer() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean useRelativeLayout() {
        return false;
    }
    /**
     * Portrait always shows the next button, even when nextKnowPoint is null; landscape always
     * hides it.
     */
    @Override
    protected void onPortraitLayout() {
        super.onPortraitLayout();
        ll_next_know.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onLandscapeLayout() {
        super.onLandscapeLayout();
        ll_next_know.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        LogUtils.debug("fragment activity onSaveInstanceState");
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtils.debug("activity onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    /**
     * A prepared video counts as a change, so Back returns RESULT_OK even if no exam was taken.
     */
    @Override
    public void onPrepareDone() {
        resultChanged = true;
    }

    /**
     * After sharing, the tip is checked again; that check can only make the tip visible, never
     * hide it.
     */
    @OnClick(R.id.iv_share_video)
    public void iv_share_video(View v) {
        MobclickAgent.onEvent(getActivityContext(), "click51");
        StatsTracker.getInstance().trackEvent(getActivityContext(), "视频页_分享");
        if (AppState.currentKnowledgePoint == null) return;
        ShareUtils.shareVideo(getActivityContext(), AppState.currentKnowledgePoint.getContent(),null);
        updateShareTip();
    }

    @Override
    public void onControlsHidden() {
    }

    @Override
    public void onPrevious() {
        previousKnowPoint();
    }

    /**
     * Needs no upper-bound check, because currentIndex − 1 is below the adapter count whenever
     * currentIndex was valid. At index 0 nothing changes. prepareNextKnowPoint then shows the next
     * button again for the item after the new index.
     */
    private void previousKnowPoint() {
        int c = currentIndex - 1;
        if (c >= 0) {
            currentIndex = c;
            AppState.currentKnowledgePoint = KnowPointActivity.adapter
                    .getItemAt(currentIndex);
            prepareNextKnowPoint();
            loadKnowPoint();
        }
    }

    @Override
    public void onNext() {
        goToNextKnowPoint();
    }

    @Override
    public void onPlayCompleted() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * While a finger is on the video mask, the outer scroll view cannot scroll. onMaskTouchUp
     * turns scrolling back on.
     */
    @Override
    public void onMaskTouchDown() {
        sl_root_box.setEnableScroll(false);

    }

    @Override
    public void onMaskTouchUp() {
        sl_root_box.setEnableScroll(true);
    }
    /**
     * Sets AppState.isPaused, the flag that addKnowPointView and initListeners read, then
     * recolours each bound view and every existing parse block, and tells the popup to switch its
     * own skin. The analyse* check restyles the last-built block, which the loop below also
     * covers.
     */
    private  void applyNightTheme(){
		AppState.isPaused = true;
		ll_title_box.setBackgroundResource(R.color.color_202523);
		tv_know_title.setTextColor(Color.parseColor("#888888"));

		rlTestLayout.setBackgroundResource(R.color.color_202523);
		tv_do_exam.setTextColor(Color.parseColor("#888888"));

		llKnowledgePoints.setBackgroundResource(R.color.color_202523);
		tvKnowledgePoints.setTextColor(Color.parseColor("#888888"));

		viewPointsLine.setBackgroundResource(R.color.color_146348);

		llBottomLayout.setBackgroundResource(R.color.color_202523);
		tv_next_know.setTextColor(Color.parseColor("#888888"));

		viewSpace.setBackgroundResource(R.color.color_333636);
		ll_know_box.setBackgroundResource(R.color.color_202523);
		sl_root_box.setBackgroundResource(R.color.color_202523);
		VCutLine.setBackgroundResource(R.color.black);
		VCutLineTwo.setBackgroundResource(R.color.black);
		if (analyseTitleView != null && analyseContentView != null) {
			analyseTitleView.setBackgroundResource(R.color.color_202523);
			analyseContentView.setBackgroundResource(R.color.color_202523);
			analyseTitleView.setTextColor(Color.parseColor("#888888"));
		}
		ivPlayBtn.setImageResource(R.drawable.know_night_icon);
		for (int i = 0; i < ll_know_box.getChildCount(); i++) {
			ll_know_box.getChildAt(i).findViewById(R.id.tv_know_parse_title)
					.setBackgroundResource(R.color.color_202523);
			((TextView) ll_know_box.getChildAt(i).findViewById(
					R.id.tv_know_parse_title)).setTextColor(Color
					.parseColor("#888888"));
			ll_know_box.getChildAt(i).findViewById(R.id.tv_know_parse_content)
					.setBackgroundResource(R.color.color_202523);
		}
		PopForMoreSetting.getInstance().ChangeSkinNight();

	}
}

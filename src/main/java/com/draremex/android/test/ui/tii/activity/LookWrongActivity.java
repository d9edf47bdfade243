/*
 * Lists the wrong-answer records of one chapter with their solutions, and plays a solution or
 * knowledge-point video in a container that floats over the list. A background task reads the
 * records from the local database, filling doRecords and a parallel subjects list index by index,
 * and the adapter shows both. When a row asks to play, playVideo keeps the row view as an anchor
 * and places the container at that row's height. While the list moves, onScroll keeps the
 * container's top margin tied to the anchor and hides it once the anchor leaves the screen.
 * Landscape layout stretches the container to the full display, and portrait layout restores its
 * size and saved top.
 */
package com.draremex.android.test.ui.tii.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.ExamErrorJiexiAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivityForVideo;
import com.draremex.android.test.base.utils.ScreenUtils;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.ui.common.fragment.VideoPlayerFragment;

import java.util.ArrayList;
import java.util.List;

public class LookWrongActivity extends BaseTitleActivityForVideo implements AbsListView.OnScrollListener, VideoPlayerFragment.PrepareCallback, VideoPlayerFragment.PlayerListener {

    Context context;
    @Bind(R.id.lookwrong_lv)
    ListView lookwrong_lv;
    @Bind(R.id.lookwrong_video)
    FrameLayout lookwrong_video;
    ExamErrorJiexiAdapter adapter;
    LookWrongActivity activity;
    private int screenHeight;
    /**
     * The row view the player is pinned to; playVideo sets it and onScroll reads its screen
     * position to follow the row.
     */
    private View anchorView;
    private RecordDBController dbController;
    private String chapterId;
    /**
     * selectedView, selectedPosition and videoType hold what onKnowButtonClicked needs to switch
     * to the other video of the same row.
     */
    private View selectedView;
    private int selectedPosition;
    private int videoType;

    private boolean fullScreen;
    private int scrollY = 0;
    /**
     * The top margin in window coordinates, with the status bar already subtracted; portrait
     * layout reapplies it after full screen.
     */
    private int videoTop = 0;//记录播放器的位置
    /**
     * doRecords and subjects share indexes: subjects.get(i) is the question behind
     * doRecords.get(i).
     */
    private List<DoRecord> doRecords = new ArrayList<>();
    private List<Subject> subjects = new ArrayList<>();
    /**
     * Flag values for playVideo: 1 plays the solution video, and any other value plays the
     * knowledge-point video.
     */
    final int analysisType = 1;
    final int knowledgeType = 2;
    /**
     * Row whose video was last started, or -1 before any; removeRecord compares it to stop
     * playback of a deleted row.
     */
    private int playingPosition;

    public LookWrongActivity() {
        super();
        fullScreen = false;
        playingPosition = -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_lookwrong);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Used by onScroll to hide the player once the anchor nears the bottom of the screen.
        screenHeight = ScreenUtils.getScreenHeight(this);
        activity = LookWrongActivity.this;
        playerFragment = new VideoPlayerFragment();

        playerFragment.setFullScreenListener(this);
        playerFragment.setShowKnowButton(true);
        final int videoWidth = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        final int videoHeight = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        playerFragment.setVideoWidth(videoWidth);
        playerFragment.setVideoHeight(videoHeight);
        // 设置准备完成监听器
        playerFragment.setPrepareCallback(this);
        // 设置播放完成监听器
        playerFragment.setPlayerListener(this);
        // The container and fragment are handed to the base class before the transaction places
        // the player inside the container.
        setVideoContainer(lookwrong_video);
        setPlayerFragment(playerFragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.lookwrong_video, playerFragment).commit();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        tb.setTitle(R.string.lookwrong_title);
        tb.hiddenArrow();
        tb.setLeftImageButton(R.drawable.back);
        Intent intent = getIntent();
        lookwrong_lv.setOnScrollListener(this);
        chapterId = intent.getStringExtra("chapterid");
        // chapterId is read first because the background task queries records by it.
        new LoadRecordsTask().execute(new Integer[0]);
    }

    @Override
    protected void initData() {
        super.initData();
        // When AppState.isPaused is set, the title bar switches to the dark colours and the night
        // back icon.
        if (AppState.isPaused == true) {
            tb.setbackcolor(R.color.color_262b29);
            tb.setTitleTextColor(R.color.color_666666);
            tb.setLeftImageButton(R.drawable.iv_night_back);
        }
    }


    @Override
    public void onPrepareDone() {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Only runs after playVideo has set an anchor and while the container is visible.
        if (anchorView != null && playerFragment != null && lookwrong_video.getVisibility() == View.VISIBLE) {

            //播放器视图锚点的位置
            int[] anchorPos = new int[2];
            anchorView.getLocationOnScreen(anchorPos);
            int anchorY = anchorPos[1];
            //屏幕状态栏高度
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int statusBar = rect.top;
            // Example: an anchor at screen y 400 with a 50 px status bar gives a top margin of
            // 350.
            int offset = anchorY - statusBar;
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
            layoutParams.setMargins(0, offset, 0, 0);
            lookwrong_video.setLayoutParams(layoutParams);
            videoTop = offset;
            // Once the anchor is more than 100 px above the screen top, or its offset comes within
            // 100 px of screenHeight, playback resets and the container hides, so later scrolls
            // are ignored until the next playVideo.
            if (anchorY < -100 || offset > screenHeight - 100) {
                playerFragment.reset();
                lookwrong_video.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 在习题记录界面删除一条记录
     *
     * @param position
     */
    public void removeRecord(int position) {
        // If the deleted row is the one playing, its video is stopped first.
        if (playingPosition == position) {
            playerFragment.reset();
            lookwrong_video.setVisibility(View.GONE);
        }
        dbController = RecordDBController.getInstance(context);
        // The database row and the matching doRecords entry are removed; the adapter has
        // already removed the row and its entry in subjects.
        dbController.deleteDoRecord(doRecords.get(position).getSubjectobjectid());
        doRecords.remove(position);
        adapter.notifyDataSetChanged();
        // When the last record is gone, the activity closes with result 1.
        if (adapter.getCount() < 1) {
            setResult(1);
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back in portrait sets result 2 before the base handles the key; in full screen only the
        // base handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fullScreen) {
                flag = super.onKeyDown(keyCode, event);
            } else {
                setResult(2);
                flag = super.onKeyDown(keyCode, event);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * y is the anchor's screen y including the status bar and is turned into a window margin by
     * subtracting rect.top. The flag picks one of the row's two videos, and videoType is set to
     * the other, so the know button offers the other one.
     */
    public void playVideo(int y, View anchor, int position, int flag) {
        this.selectedView = anchor;
        this.selectedPosition = position;
        String videoUrl;
        String videoId;
        if (flag == analysisType) {//解析视频
            videoUrl = subjects.get(position).getVideourlforSubject();
            videoId = subjects.get(position).getVideoidforSubject();
            playerFragment.setKnowButtonText("知识点视频");
            videoType = knowledgeType;
        } else {
            videoUrl = subjects.get(position).getVideourlforKnowledge();
            videoId = subjects.get(position).getVideoidforKnowledge();
            playerFragment.setKnowButtonText("解析视频");
            videoType = analysisType;
        }

        // The player is reset before the new URL is set, so any video already playing stops.
        playerFragment.reset();
        playingPosition = position;
        lookwrong_video.setVisibility(View.VISIBLE);
        //除去状态栏的高度
        anchorView = anchor;
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // Example: y 600 with rect.top 50 gives a margin of 550, which is stored in videoTop.
        int offset = y - rect.top;
        videoTop = offset;

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
        layoutParams.setMargins(0, offset, 0, 0);
        lookwrong_video.setLayoutParams(layoutParams);
        playerFragment.setVideoUrl(videoUrl, videoId);
        playerFragment.play();
    }

    @Override
    public void onControlsHidden() {
    }

    @Override
    protected void onPortraitLayout() {
        // Rebuilds the params at the fixed player size, centred horizontally, then reapplies
        // videoTop so the container returns to its place over the row.
        super.onPortraitLayout();
        fullScreen = false;
        final int videoWidth = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        final int videoHeight = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        tb.setVisibility(View.VISIBLE);
        lookwrong_lv.setVisibility(View.VISIBLE);
        lookwrong_video.setLayoutParams(params);
        playerFragment.setFullScreen(false);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
        layoutParams.setMargins(0, videoTop, 0, 0);
        lookwrong_video.setLayoutParams(layoutParams);
    }

    @Override
    protected void onLandscapeLayout() {
        super.onLandscapeLayout();
        // With fullScreen true, onKeyDown does not set result 2 on back.
        fullScreen = true;
        tb.setVisibility(View.GONE);
        lookwrong_lv.setVisibility(View.GONE);
        android.view.WindowManager.LayoutParams attrs = this.getActivityContext().getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        this.getActivityContext().getWindow().setAttributes(attrs);
        this.getActivityContext().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // The container is sized to the whole display, and the player gets the width and the
        // height plus 10.
        int width = getActivityContext().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = getActivityContext().getWindow().getWindowManager().getDefaultDisplay().getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        lookwrong_video.setLayoutParams(params);
        playerFragment.setFullScreen(true);
        playerFragment.onVideoSizeChanged(width, height + 10);
    }

    @Override
    public void onFullScreenToggled() {
        super.onFullScreenToggled();
    }

    @Override
    public void onKnowButtonClicked() {
        // Replays the same row with the stored videoType, which is the opposite of the last one
        // played, so each press alternates between the two videos.
        super.onKnowButtonClicked();
        // videoTop already has the status bar removed, so it is added back before playVideo subtracts it.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        playVideo(videoTop + rect.top, selectedView, selectedPosition, videoType);
    }

    @Override
    public void onPlayCompleted() {

    }

    /**
     * 异步加载错题解析的记录
     */
    class LoadRecordsTask extends AsyncTask {

        /**
         * doInBackground runs queryRecords off the main thread, and onPostExecute passes its list
         * to showRecords on the main thread.
         */
        @Override
        protected List<DoRecord> doInBackground(Object[] params) {
            return queryRecords((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object doRecords) {
            showRecords((List<DoRecord>) doRecords);
        }

        protected List<DoRecord> queryRecords(Integer... params) {
            dbController = RecordDBController.getInstance(context);
            // Replaces the activity's doRecords with the chapter's records and appends one subject
            // per record, so each subject sits at the same index as its record.
            doRecords = dbController.queryDoRecordsByChapter(chapterId);
            Subject subject = null;
            for (int i = 0; i < doRecords.size(); i++) {
                subject = new Subject();
                subject = dbController.querySubjecetById(doRecords.get(i).getSubjectobjectid());
                subjects.add(subject);

            }
            return doRecords;
        }

        protected void showRecords(List<DoRecord> doRecords) {
            super.onPostExecute(doRecords);
            // The adapter is built over subjects and given the activity's doRecords field, and
            // only when the query returned a list.
            if (doRecords != null) {
                adapter = new ExamErrorJiexiAdapter(context, 2, activity, subjects);
                lookwrong_lv.setAdapter(adapter);
                adapter.setData(LookWrongActivity.this.doRecords);
            }
        }

    }
}

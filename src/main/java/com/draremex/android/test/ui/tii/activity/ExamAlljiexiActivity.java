/*
 * Lists every question of a test paper, or of a pass when the category extra is "guanka", together
 * with its explanation. A question's explanation or knowledge-point video plays in a single player
 * frame laid over the list. initData builds the VideoPlayerFragment and puts it in
 * lookwrong_video. initListeners reads the intent extras and starts one of two AsyncTasks, which
 * read subjects and their first do-records from RecordDBController and hand both lists, with this
 * activity, to an ExamJiexiAdapter. playVideo moves the frame to the tapped item's offset,
 * onScroll keeps it aligned and hides it once the item leaves the screen, and the orientation
 * callbacks switch between inline and full-window playback.
 */
package com.draremex.android.test.ui.tii.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.draremex.android.test.adapter.ExamJiexiAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivityForVideo;
import com.draremex.android.test.base.utils.ScreenUtils;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.ui.common.fragment.VideoPlayerFragment;

import java.util.ArrayList;
import java.util.List;

public class ExamAlljiexiActivity extends BaseTitleActivityForVideo
        implements AbsListView.OnScrollListener, VideoPlayerFragment.PrepareCallback, VideoPlayerFragment.PlayerListener {
    @Bind(R.id.examall_jiexi_lv)
    ListView examall_jiexi_lv;
    @Bind(R.id.lookwrong_video)
    FrameLayout lookwrong_video;

    /**
     * This activity, handed to each adapter from inside the task classes.
     */
    private ExamAlljiexiActivity self;

    private String testPaperId;
    private String category;
    private int courseId;
    private int passId;
    private List<Subject> subjects = new ArrayList<Subject>();
    private Context context;
    private RecordDBController dbController;
    /**
     * Filled by the tasks with one entry per subject in subject order, so index i of records
     * belongs to index i of subjects.
     */
    private List<DoRecord> records = new ArrayList<DoRecord>();
    /**
     * The item view the player frame follows while scrolling; it is null until the first
     * playVideo, so onScroll does nothing before then.
     */
    private View lastClickedView;
    private android.view.View anchorView;
    /**
     * position and videoType are stored so onKnowButtonClicked can replay the same item; videoType
     * holds the type to play next, not the one playing.
     */
    private int position;
    private int videoType;
    private boolean inFullScreen = false;

    /**
     * Stays -1 until playVideo records the position of the item it played.
     */
    private int playingIndex = -1;

    private int screenHeight = 0;
    /**
     * Top margin of the player frame in window coordinates (screen y minus the visible frame's
     * top). It is reapplied after portrait layout and reused by onKnowButtonClicked.
     */
    private int videoTopMargin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examalljiexi);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void initData() {
        super.initData();
        tb.hiddenArrow();
	    	tb.setLeftImageButton(R.drawable.close_w);
        tb.setTitle(R.string.qbjx_title);
        // While paused, the title bar switches to the darker colours and the close icon.
        if(AppState.isPaused){
            tb.setbackcolor(R.color.color_262b29);
            tb.setTitleTextColor(R.color.color_666666);
            tb.setLeftImageButton(R.drawable.title_bar_close);
        }
        // Read once here; onScroll compares item tops against it.
        screenHeight = ScreenUtils.getScreenHeight((Context) this);
        context = this;
        self = this;
        playerFragment = new VideoPlayerFragment();
        playerFragment.setFullScreenListener(this);
        // The same dimension resources size the inline frame again in onPortraitLayout.
        int videoWidth = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int videoHeight = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        playerFragment.setVideoWidth(videoWidth);
        playerFragment.setVideoHeight(videoHeight);
        playerFragment.setPrepareCallback(this);
        playerFragment.setPlayerListener(this);

        setVideoContainer(lookwrong_video);
        setPlayerFragment(playerFragment);

        // Puts the player fragment inside the frame that playVideo and onScroll move around.
        getSupportFragmentManager().beginTransaction().replace(R.id.lookwrong_video, playerFragment).commit();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        Intent intent = getIntent();

        examall_jiexi_lv.setOnScrollListener(this);

        this.testPaperId = intent.getStringExtra("testPaperId");
        this.category = intent.getStringExtra("category");
        // Missing int extras fall back to -1.
        this.courseId = intent.getIntExtra("courseId", -1);
        this.passId = intent.getIntExtra("passId", -1);

        // Any other category, null included, loads the test paper's subjects.
        if (category != null && category.equals("guanka")) {
            new PassSubjectTask().execute();
        } else {
            new TestPaperSubjectTask().execute();
        }
    }

    @Override
    public void onPrepareDone() {

    }

    @Override
    public void onControlsHidden() {

    }

    @Override
    public void onPlayCompleted() {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Realigns the frame only while a video has been started from an item and the frame is
        // still visible.
        if (lastClickedView != null && playerFragment != null && lookwrong_video.getVisibility() == View.VISIBLE) {
            int[] lastClickedViewLocation = new int[2];
            lastClickedView.getLocationOnScreen(lastClickedViewLocation);

            int itemX = lastClickedViewLocation[0]; //item view x on screen
            int itemY = lastClickedViewLocation[1]; //item view y on screen
            Rect statusFrame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(statusFrame);
            // Converts screen y to the frame's margin: an item at screen y 400 under a visible
            // frame top of 50 gives itemTop 350.
            int itemTop = itemY - statusFrame.top;

            RelativeLayout.LayoutParams prmsLookwrongvideo = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
            prmsLookwrongvideo.setMargins(0, itemTop, 0, 0);
            lookwrong_video.setLayoutParams(prmsLookwrongvideo);
            videoTopMargin = itemTop;
            // stop and hide the player once its item has scrolled out of view
            if (itemY < -100 || itemTop > screenHeight - 100) {
                // The frame is hidden when the item is more than 100 px above the screen top or
                // its top lies within 100 px of the bottom; with screenHeight 1920 that means
                // itemTop above 1820.
                playerFragment.reset();
                lookwrong_video.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 播放视频
     * @param scrollY
     * @param anchorView
     * @param position
     * @param videoType 1 解析视频 2 知识点视频
     */
    public void playVideo(int scrollY, View anchorView, int position, int videoType) {
        this.anchorView = anchorView;
        this.position = position;
        String videoUrl;
        String videoId;
        // Type 1 plays the question's explanation video and stores 2, and any other value plays
        // the knowledge video and stores 1, so the button text names the video that is not
        // currently shown.
        if (videoType == 1) {
            // subjects.get throws if position is outside the loaded list.
            videoUrl = this.subjects.get(position).getVideourlforSubject();
            videoId = this.subjects.get(position).getVideoidforSubject();
            playerFragment.setKnowButtonText("知识点视频");
            this.videoType = 2;
        } else {
            videoUrl = this.subjects.get(position).getVideourlforKnowledge();
            videoId = this.subjects.get(position).getVideoidforKnowledge();
            playerFragment.setKnowButtonText("解析视频");
            this.videoType = 1;
        }
        // Stops any current playback before the frame moves and a new source is set.
        playerFragment.reset();

        playingIndex = position;
        lookwrong_video.setVisibility(View.VISIBLE);
        lastClickedView = anchorView;
        Rect statusFrame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(statusFrame);
        // scrollY arrives as a screen y and becomes a window margin, the same conversion onScroll
        // uses.
        scrollY = scrollY - statusFrame.top;
        RelativeLayout.LayoutParams prmsLookwrongvideo = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
        prmsLookwrongvideo.setMargins(0, scrollY, 0, 0);
        lookwrong_video.setLayoutParams(prmsLookwrongvideo);
        videoTopMargin = scrollY;

        playerFragment.setVideoUrl(videoUrl, videoId);
        playerFragment.play();
    }

    /**
     * Loads the test paper's subjects and records on a worker thread, then builds the list adapter
     * on the main thread in onPostExecute.
     */
    class TestPaperSubjectTask extends AsyncTask<Integer, Integer,
            List<Subject>> {
        @Override
        protected List<Subject> doInBackground(Integer... params) {
            return queryTestPaperSubjects(params);
        }

        @Override
        protected void onPostExecute(List<Subject> result) {
            showSubjects(result);
        }

        protected List<Subject> queryTestPaperSubjects(Integer... params) {
            // Runs on the worker thread and assigns the activity's dbController, subjects and
            // records fields there.
            dbController = RecordDBController.getInstance(context);
            subjects = dbController.querySubjectByTestPaper(testPaperId);
            // A null query result leaves records empty and is passed on, so showSubjects builds no
            // adapter.
            if (subjects != null) {
                for (int i = 0; i < subjects.size(); i++) {
                    DoRecord record = dbController.queryFirstDoRecord(subjects.get(i).getId());
                    records.add(record);
                }
            }
            return subjects;
        }

        protected void showSubjects(List<Subject> result) {
            super.onPostExecute(result);
            if (result != null) {
                ExamJiexiAdapter adapter = new ExamJiexiAdapter(context, records, self);
                examall_jiexi_lv.setAdapter(adapter);
                // The adapter receives the same list that was returned as result, since both come
                // from the subjects field.
                adapter.setData(subjects);
            }
        }
    }

    /**
     * Same flow as TestPaperSubjectTask, but selects subjects by passId and courseId.
     */
    class PassSubjectTask extends AsyncTask<Integer, Integer,
            List<Subject>> {
        @Override
        protected List<Subject> doInBackground(Integer... params) {
            return queryPassSubjects(params);
        }

        @Override
        protected void onPostExecute(List<Subject> result) {
            showSubjects(result);
        }

        protected List<Subject> queryPassSubjects(Integer... params) {
            dbController = RecordDBController.getInstance(context);
            subjects = dbController.queryPassSubject(passId, courseId);
            for (int i = 0; i < subjects.size(); i++) {
                DoRecord record = dbController.queryFirstDoRecord(subjects.get(i).getId());
                records.add(record);
            }
            return subjects;

        }

        protected void showSubjects(List<Subject> result) {
            super.onPostExecute(result);
            if (result != null) {
                ExamJiexiAdapter adapter = new ExamJiexiAdapter(context, records, self);
                examall_jiexi_lv.setAdapter(adapter);
                adapter.setData(subjects);
            }
        }
    }

    @Override
    protected void onPortraitLayout() {
        super.onPortraitLayout();
        inFullScreen = false;
        int width = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int height = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(width, height);
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        tb.setVisibility(View.VISIBLE);
        examall_jiexi_lv.setVisibility(View.VISIBLE);
        lookwrong_video.setLayoutParams(rp);
        playerFragment.setFullScreen(false);

        // The fresh LayoutParams above carry no margin, so videoTopMargin is applied afterwards to
        // put the frame back over its item.
        RelativeLayout.LayoutParams prmsLookwrongvideo = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
        prmsLookwrongvideo.setMargins(0, videoTopMargin, 0, 0);
        lookwrong_video.setLayoutParams(prmsLookwrongvideo);
    }

    @Override
    protected void onLandscapeLayout() {
        super.onLandscapeLayout();
        inFullScreen = true;
        tb.setVisibility(View.GONE);
        examall_jiexi_lv.setVisibility(View.GONE);
        WindowManager.LayoutParams attrs = getActivityContext().getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivityContext().getWindow().setAttributes(attrs);
        getActivityContext().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        int mWidth = getActivityContext().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int mHeight = getActivityContext().getWindow().getWindowManager().getDefaultDisplay().getHeight();
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(mWidth, mHeight);
        lookwrong_video.setLayoutParams(rp);
        playerFragment.setFullScreen(true);
        playerFragment.onVideoSizeChanged(mWidth, mHeight + 10);
    }


    @Override
    public void onFullScreenToggled() {
        super.onFullScreenToggled();
    }

    @Override
    public void onKnowButtonClicked() {
        super.onKnowButtonClicked();
        Rect statusFrame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(statusFrame);
        playVideo(videoTopMargin + statusFrame.top, anchorView, position, videoType);
    }
}

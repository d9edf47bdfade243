/*
 * Shows answer records with their explanations in a list and plays one video at a time in a single
 * frame laid over that list. initData uses intent extras to pick one of three background tasks.
 * Each task fills doRecords and a parallel subjects list on the worker thread, then hands both to
 * ErrorJiexiAdapter2 on the UI thread. playItemVideo places the frame at a row's on-screen y, and
 * onScroll moves the frame with that row, resetting and hiding it once the row leaves the screen.
 * The orientation callbacks switch the frame between a fixed portrait size at videoTop and a
 * full-window landscape size.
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
import com.draremex.android.test.adapter.ErrorJiexiAdapter2;
import com.draremex.android.test.base.activity.BaseTitleActivityForVideo;
import com.draremex.android.test.base.utils.ScreenUtils;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.ui.common.fragment.VideoPlayerFragment;

import java.util.ArrayList;
import java.util.List;

public class ExamErrorjiexiActivity extends BaseTitleActivityForVideo implements android.widget.AbsListView.OnScrollListener, VideoPlayerFragment.PrepareCallback, VideoPlayerFragment.PlayerListener{

	@Bind(R.id.examerror_jiexi_lv)
	ListView examerror_jiexi_lv;
	
	
	@Bind(R.id.lookwrong_video)
	FrameLayout lookwrong_video;  //播放窗口总布局对象
	
	private Context context;
	private RecordDBController dbController;
	
	private ExamErrorjiexiActivity activity;
	
	
	private List<DoRecord> doRecords = new ArrayList<DoRecord>();
	
	private List<Subject> subjects=new ArrayList<Subject>();
	
	private int courseId;
	
	private int passId;
	
	/**
	 * Filled in initViews and used in onScroll as the lower edge past which the player is hidden;
	 * onLandscapeLayout shadows it with a local and leaves this field unchanged.
	 */
	private int screenHeight = 0;
	/**
	 * The player frame's top margin, measured from the top of the visible window; onPortraitLayout
	 * restores it and onKnowButtonClicked rebuilds a screen y from it.
	 */
	private int videoTop = 0;
	/**
	 * The row the player follows; it stays null until the first playItemVideo, and until then
	 * onScroll does nothing.
	 */
	private View currentItemView;
	private boolean fullScreen=false;
	
	private int playingPosition = -1; //当前播放的视频Item (listview)
	private String paperId="";
	
	private Long time;
	private String category="";   //为 "guanka" 时表示通关练习
	
	/**
	 * The video kind, 1 or 2, that the next know-button click will play.
	 */
	private int videoType;
	
	/**
	 * Together with clickedView, the last row index and view passed to playItemVideo, replayed by
	 * onKnowButtonClicked.
	 */
	private int position;
	
	private List<Subject> subjectList = new ArrayList<Subject>();
	
	private View clickedView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examerrorjiexi);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
	}
	
	@Override
	protected void initData() {
		super.initData();
		Intent intent = getIntent();
		// A missing "time" extra gives -1, which routes the non-"guanka" case to the paper query
		// below.
		time = intent.getLongExtra("time", -1L);
		paperId = intent.getStringExtra("paperid");
		category=intent.getStringExtra("category");

		courseId = intent.getIntExtra("courseId", -1);
		passId = intent.getIntExtra("passId", -1);
		
		examerror_jiexi_lv.setOnScrollListener(this);
		
		// getStringExtra returns null when the extra is absent, so the null test comes before
		// equals.
		if(category!=null&&category.equals("guanka")){
			//按关卡和课程查询答题记录
			new PassRecordsTask().execute();
		}else{	
			if(time==-1L){
			new PaperRecordsTask().execute();
		}else{
			new WrongRecordsTask().execute();
		}
		}
	}
		
	@Override
	protected void initViews() {
		super.initViews();
		tb.setTitle(R.string.ctjx_title);
		tb.hiddenArrow();
		tb.setLeftImageButton(R.drawable.close_w);
		// In the paused state the title bar switches to darker colors and a different close icon,
		// replacing the one set just above.
		if (AppState.isPaused) {
			tb.setbackcolor(R.color.color_262b29);
			tb.setTitleTextColor(R.color.color_666666);
			tb.setLeftImageButton(R.drawable.title_bar_close);
		}

		screenHeight = ScreenUtils.getScreenHeight(this);
		// Both references are read later by the background tasks when they build the adapter.
		context = this;
		activity=this;
		
		playerFragment = new VideoPlayerFragment();
		playerFragment.setFullScreenListener(this);
		// The player starts at the portrait size from dimension resources; onPortraitLayout
		// applies the same two sizes again.
		int videoAcSpWidth = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
		int videoAcSpHeight = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
		playerFragment.setVideoWidth(videoAcSpWidth);
		playerFragment.setVideoHeight(videoAcSpHeight);
		playerFragment.setPrepareCallback(this);
		playerFragment.setPlayerListener(this);
		// The frame and the fragment are registered with the base class before the fragment
		// transaction puts the player into that frame.
		setVideoContainer(lookwrong_video);
		setPlayerFragment(playerFragment);
		getSupportFragmentManager().beginTransaction().replace(R.id.lookwrong_video, playerFragment).commit();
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

	
	
	/**
	 * 滚动时让播放器窗口跟随当前播放的条目，移出屏幕时停止播放并隐藏
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		if (currentItemView != null && playerFragment != null) {
			// Once the frame is hidden, repositioning stops until playItemVideo makes it visible
			// again.
			if(lookwrong_video.getVisibility()==View.VISIBLE){
				// 获取当前视频播放条目在屏幕上的y值
				int[] videoLocationOnScreen = new int[2];
				currentItemView.getLocationOnScreen(videoLocationOnScreen);
				int y = videoLocationOnScreen[1];
				
				//获取状态栏的高度
				final Rect r = new Rect();
				// The top of the visible display frame is subtracted from the row's screen y to
				// get a margin inside the window.
				getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
				
				
				
				// 根据当前视频播放条目在屏幕上的y值重新调整播放器窗口的位置
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
				// For example, a row at screen y 500 with r.top 60 gives a top margin of 440.
				int relativeY = y-r.top;
				lp.setMargins(0, relativeY,0, 0);
				lookwrong_video.setLayoutParams(lp);
				videoTop = relativeY;
				
				//根据当前视频播放条目在屏幕上的y值隐藏或显示播放器窗口的位置
				if (y < -100 || relativeY > (screenHeight-100)) {
					playerFragment.reset();
					lookwrong_video.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 在点击的条目位置显示播放器并播放对应视频
	 * 
	 * @param y
	 *            条目在屏幕上的y值
	 * @param view
	 *            当前点击的条目
	 * @param idx
	 *            当前点击条目的索引
	 * @param type
	 *            视频类型
	 */
	public void playItemVideo(int y, View view, int idx, int type) {
		String videoUrl;
		this.clickedView = view;
		this.position = idx;
		// Type 1 plays the subject's own video and labels the button for the knowledge video.
		// videoType is stored flipped (1 becomes 2, 2 becomes 1), so onKnowButtonClicked passes it
		// back as the other kind.
		if (type == 1) {
			// idx indexes subjects, which a task filled with one entry per record in the same
			// order as the adapter's data.
			videoUrl = subjects.get(idx).getVideourlforSubject();
			playerFragment.setKnowButtonText("知识点视频");
			subjects.get(idx).getVideoidforSubject();
			this.videoType = 2;
		} else {
			videoUrl = subjects.get(idx).getVideourlforKnowledge();
			subjects.get(idx).getVideoidforKnowledge();
			playerFragment.setKnowButtonText("解析视频");
			this.videoType = 1;
		}

		// Resetting first stops whatever the player was showing before the new URL is set.
		playerFragment.reset(); 	
		playingPosition = idx;
		
		// The frame must be visible, and currentItemView set, for onScroll to keep it attached to
		// this row.
		lookwrong_video.setVisibility(View.VISIBLE);
		currentItemView = view;
		//获取状态栏的高度
		final Rect r = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		
	
				
	// 重新调整播放器窗口的位置

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
		// This is the same screen-to-window conversion that onScroll uses, so the frame starts
		// exactly where scrolling will keep it.
		int relativeY = y-r.top;
		lp.setMargins(0, relativeY, 0, 0);
		lookwrong_video.setLayoutParams(lp);
		videoTop = relativeY;

		
		playerFragment.setVideoUrl(videoUrl, "re");
		playerFragment.play();

	}
	
	
	@Override
	protected void onPortraitLayout() {
		super.onPortraitLayout();
		fullScreen = false;
		int videoAcSpWidth = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
		int videoAcSpHeight = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
		// New params carry no margin, so the saved videoTop is applied again below to put the
		// frame back over its row.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(videoAcSpWidth, videoAcSpHeight);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		tb.setVisibility(View.VISIBLE);
		examerror_jiexi_lv.setVisibility(View.VISIBLE);
		lookwrong_video.setLayoutParams(lp);

		playerFragment.setFullScreen(false);
		
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
		lp2.setMargins(0, videoTop, 0, 0);
		lookwrong_video.setLayoutParams(lp2);
		}

	
	
	@Override
	protected void onLandscapeLayout() {
		super.onLandscapeLayout();
		fullScreen = true;
		
		// In landscape the title bar and list are hidden and the frame is resized to the full
		// display, with fullscreen and no-limits window flags.
		tb.setVisibility(View.GONE);
		examerror_jiexi_lv.setVisibility(View.GONE);
		android.view.WindowManager.LayoutParams attrs = getActivityContext().getWindow().getAttributes();
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getActivityContext().getWindow().setAttributes(attrs);
		getActivityContext().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		// These use the default display's width and height; the local screenHeight hides the field
		// of the same name.
		int screenWidth = getActivityContext().getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = getActivityContext().getWindow().getWindowManager().getDefaultDisplay().getHeight();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
		lookwrong_video.setLayoutParams(lp);

		playerFragment.setFullScreen(true);

		playerFragment.onVideoSizeChanged(screenWidth, screenHeight+10);
	}

	@Override
	public void onFullScreenToggled() {
		super.onFullScreenToggled();

	}

	@Override
	public void onKnowButtonClicked() {
		super.onKnowButtonClicked();
		final Rect r = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		// Adding r.top back to videoTop reverses the subtraction inside playItemVideo: a videoTop
		// of 440 with r.top 60 gives y 500, which yields the same 440 margin again. The same row
		// is then replayed with the stored videoType, so the other kind of video plays.
		playItemVideo(videoTop + r.top,clickedView, position, videoType);
	}



	
	
	/**
	 * Loads the records of one paper by paperId.
	 */
	class PaperRecordsTask extends AsyncTask<Integer, Integer, List<DoRecord>> {
		@Override
		protected List<DoRecord> doInBackground(Integer... params) {
			return queryRecords(params);
		}

		@Override
		protected void onPostExecute(List<DoRecord> result) {
			showRecords(result);
		}

		protected List<DoRecord> queryRecords(Integer... params) {
			dbController = RecordDBController.getInstance(context);
			doRecords = dbController.queryDoRecordsByPaperId(paperId);
			if(doRecords!=null){
				// One subject is looked up per record, in record order, so subjects.get(i) belongs
				// to record i.
				for (int i = 0; i < doRecords.size(); i++) {
					Subject subject=new Subject();
					subject=dbController.querySubjecetById(doRecords.get(i).getSubjectobjectid());
					subjects.add(subject);
				}
			}
			
			return doRecords;
		}

		protected void showRecords(List<DoRecord> result) {
			super.onPostExecute(result);
			// A null result leaves the list without an adapter.
			if (result != null) {
				ErrorJiexiAdapter2 jiexiAdapter2 = new ErrorJiexiAdapter2(context, 1,subjects,activity);
				examerror_jiexi_lv.setAdapter(jiexiAdapter2);
				jiexiAdapter2.setData(result);
			}
		}
	}
	
	
	/**
	 * Loads wrong-answer records for the time taken from the intent.
	 */
	class WrongRecordsTask extends AsyncTask<Integer, Integer, List<DoRecord>> {
		@Override
		protected List<DoRecord> doInBackground(Integer... params) {
			return queryRecords(params);
		}

		@Override
		protected void onPostExecute(List<DoRecord> result) {
			showRecords(result);
		}

		protected List<DoRecord> queryRecords(Integer... params) {
			dbController = RecordDBController.getInstance(context);
			doRecords = dbController.queryDoRecordsForWrong(time);
			if(doRecords!=null){
				for (int i = 0; i < doRecords.size(); i++) {
					Subject subject=new Subject();
					subject=dbController.querySubjecetById(doRecords.get(i).getSubjectobjectid());
					subjects.add(subject);
				}
			}
			return doRecords;
		}

		protected void showRecords(List<DoRecord> result) {
			super.onPostExecute(result);
			if (result != null) {
				ErrorJiexiAdapter2 jiexiAdapter2 = new ErrorJiexiAdapter2(context, 1,subjects,activity);
				examerror_jiexi_lv.setAdapter(jiexiAdapter2);
				jiexiAdapter2.setData(result);
			}
		}
	}
	
	
	/**
	 * Loads the records of one pass within one course, using the intent's ids, which are -1 when
	 * absent.
	 */
	class PassRecordsTask extends AsyncTask<Integer, Integer, List<DoRecord>> {
		@Override
		protected List<DoRecord> doInBackground(Integer... params) {
			return queryRecords(params);
		}

		@Override
		protected void onPostExecute(List<DoRecord> result) {
			showRecords(result);
		}

		protected List<DoRecord> queryRecords(Integer... params) {
			dbController = RecordDBController.getInstance(context);
			doRecords = dbController.queryDoRecordsByPassAndCourseId(passId,courseId);
			Subject subject;
			// As in the other tasks, subjects gains exactly one entry per record, in the same
			// order.
			for (int i = 0; i <doRecords.size(); i++) {
					subject=dbController.querySubjecetById(doRecords.get(i).getSubjectobjectid());
					subjects.add(subject);
			}
			return doRecords;
		}

		protected void showRecords(List<DoRecord> result) {
			super.onPostExecute(result);
				ErrorJiexiAdapter2 jiexiAdapter2 = new ErrorJiexiAdapter2(context, 1,subjects,activity);
				examerror_jiexi_lv.setAdapter(jiexiAdapter2);
				jiexiAdapter2.setData(result);
		}
	}
	
	
}

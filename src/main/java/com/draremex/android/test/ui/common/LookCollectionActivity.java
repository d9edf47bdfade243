/*
 * Lists the saved collection questions of one chapter and plays their videos in a single player
 * frame laid over the list. A background task reads collections, their subjects and first
 * do-records from the local database and hands them to the adapter. The adapter is given this
 * activity, and the activity exposes playVideo and removeCollection. The player frame is pinned by
 * its top margin to the row that started it, realigned on each scroll and stopped once that row
 * leaves the screen. Orientation callbacks switch the frame between inline and full-screen
 * landscape.
 */
package com.draremex.android.test.ui.common;

import android.content.Context;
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

import com.draremex.android.test.R;
import com.draremex.android.test.adapter.CollectionLookAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivityForVideo;
import com.draremex.android.test.base.utils.ScreenUtils;
import com.draremex.android.test.domain.Collection;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.ui.common.fragment.VideoPlayerFragment;

import java.util.ArrayList;
import java.util.List;

public class LookCollectionActivity extends BaseTitleActivityForVideo
		implements AbsListView.OnScrollListener, VideoPlayerFragment.PrepareCallback,
		VideoPlayerFragment.PlayerListener {
	Context context;
	CollectionLookAdapter adapter;
	LookCollectionActivity self;
	private String chapterId;
	private RecordDBController dbController;
	private List<Collection> collections = new ArrayList<Collection>();
	private List<Subject> subjects = new ArrayList<Subject>();
	private List<DoRecord> records = new ArrayList<DoRecord>();
	@Bind(R.id.lookcollection_lv)
	ListView lookcollection_lv;
	final int modeSubject = 1;
	final int modeKnowledge = 2;
	@Bind(R.id.lookwrong_video)
	FrameLayout lookwrong_video;
	/**
	 * Position of the row whose video was last started; -1 until a video plays.
	 */
	private int playingPosition = -1;
	private View anchorView;
	private boolean fullScreen = false;
	/**
	 * Top margin of the player frame below the status bar; set on scroll and reused by the
	 * portrait layout and the know button.
	 */
	private int videoTopOffset = 0;
	private int screenHeight = 0;
	private View selectedView;
	private int selectedPosition;
	/**
	 * Set to 2 after a subject video and 1 after a knowledge video; onKnowButtonClicked passes it
	 * back as the mode, so each press plays the other video.
	 */
	private int videoType;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lookcollection);
		context = this;
		self = this;
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		screenHeight = ScreenUtils.getScreenHeight(this);

		// The player is sized from dimension resources, and this activity receives its prepare,
		// player and full-screen callbacks.
		playerFragment = new VideoPlayerFragment();
		playerFragment.setFullScreenListener(this);
		int videoWidth = getResources().getDimensionPixelSize(
				R.dimen.exam_ac_sp_width);
		int videoHeight = getResources().getDimensionPixelSize(
				R.dimen.exam_ac_sp_height);
		playerFragment.setVideoWidth(videoWidth);
		playerFragment.setVideoHeight(videoHeight);
		playerFragment.setPrepareCallback(this);
		playerFragment.setPlayerListener(this);

		setVideoContainer(lookwrong_video);
		setPlayerFragment(playerFragment);

		// The fragment is placed inside the lookwrong_video frame, so hiding that frame hides the
		// player.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.lookwrong_video, playerFragment).commit();

	}

	@Override
	protected void initListeners() {
		super.initListeners();
		tb.setTitle(R.string.lookwrong_title);
		tb.hiddenArrow();
		tb.setLeftImageButton(R.drawable.back);
		chapterId = getIntent().getStringExtra("chapterid");
		lookcollection_lv.setOnScrollListener(this);
		// chapterId must be read before the task starts, because the task queries by it.
		new LoadCollectionsTask().execute();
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
		// Acts only after playVideo has set an anchor and while the frame is visible.
		if (anchorView != null && playerFragment != null) {


			if ((lookwrong_video.getVisibility() == View.VISIBLE)) {

				int[] location = new int[2];
				anchorView.getLocationOnScreen(location);
				int x = location[0];
				int y = location[1];

				Rect frame = new Rect();
				getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
				int statusBarHeight = frame.top;

				// keep the player aligned with the item it belongs to
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lookwrong_video
						.getLayoutParams();
				// Example: a row at screen y 500 with a 50 px status bar gives a top margin and
				// videoTopOffset of 450.
				lp.setMargins(0, y - statusBarHeight, 0, 0);
				lookwrong_video.setLayoutParams(lp);
				videoTopOffset = y - statusBarHeight;


				// stop the player once its item has scrolled out of view
				if (y < -100 || (videoTopOffset > (screenHeight - 100))){
					playerFragment.reset();
					lookwrong_video.setVisibility(View.GONE);
				}

			}

		}
	}

	public void removeCollection(int position) {
		// The player is stopped only if the removed row is the one playing.
		if(playingPosition == position){
		playerFragment.reset();
		lookwrong_video.setVisibility(View.GONE);
		}
		dbController = RecordDBController.getInstance(context);
		Collection collection = collections.get(position);
		String subjectId = collection.getSubjectobjectid();
		// The record is deleted by the collection's subject id, and the list is then redrawn.
		dbController.deleteCollection(subjectId);
		adapter.notifyDataSetChanged();
		// If the adapter reports no rows left, the activity returns result code 1 and closes.
		if (adapter.getCount() < 1) {
			setResult(1);
			finish();

		}
	}

	class LoadCollectionsTask extends
			AsyncTask<Integer, Integer, List<Subject>> {

		@Override
		protected List<Subject> doInBackground(Integer... params) {
			// Fills the lists in index order, so subjects[i] belongs to collections[i] and
			// records[i] to subjects[i]; null collections leave them empty.
			dbController = RecordDBController.getInstance(context);
			collections = dbController.queryCollectionsByChapter(chapterId);
			if (collections != null) {
				for (int i = 0; i < collections.size(); i++) {
					Subject subject = dbController
							.querySubjecetById(collections.get(i)
									.getSubjectobjectid());
					subjects.add(subject);
				}
				for (int i = 0; i < subjects.size(); i++) {
					DoRecord record = dbController
							.queryFirstDoRecord(subjects.get(i).getId());
					records.add(record);

				}
			}
			// Returns the field list, so onPostExecute never receives null from here.
			return subjects;
		}

		@Override
		protected void onPostExecute(List<Subject> subjects) {
			super.onPostExecute(subjects);
			if (subjects != null) {
				// onPostExecute runs on the main thread, which is why the adapter is built and
				// attached here.
				adapter = new CollectionLookAdapter(context, 2, self, records);
				lookcollection_lv.setAdapter(adapter);
				adapter.setData(subjects);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Result code 2 is set only when the back key arrives outside full screen; each path still
		// passes the key to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(fullScreen){
				return super.onKeyDown(keyCode, event);
			}else{
				setResult(2);
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * location is the row's screen y, and mode 1 selects the subject video while any other value
	 * selects the knowledge video.
	 */
	public void playVideo(int location, View anchorView, int position, int mode) {
		this.selectedView = anchorView;
		this.selectedPosition = position;
		String videoUrl = "";
		String videoId = "";
		if (mode == modeSubject) {
			videoUrl = subjects.get(position).getVideourlforSubject();
			playerFragment.setKnowButtonText("知识点视频");
			videoId = subjects.get(position).getVideoidforSubject();
			videoType = 2;
		} else {
			videoUrl = subjects.get(position).getVideourlforKnowledge();
			videoId = subjects.get(position).getVideoidforKnowledge();
			playerFragment.setKnowButtonText("解析视频");
			videoType = 1;
		}

		// The current playback is reset before the frame is moved and given the new URL.
		playerFragment.reset();
		playingPosition = position;
		lookwrong_video.setVisibility(View.VISIBLE);

		this.anchorView = anchorView;
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lookwrong_video
				.getLayoutParams();
		// Example: location 500 with a 50 px status bar places the frame 450 px down.
		lp.setMargins(0, location - statusBarHeight, 0, 0);
		lookwrong_video.setLayoutParams(lp);
		playerFragment.setVideoUrl(videoUrl,videoId);
		playerFragment.play();

	}

	@Override
	protected void onPortraitLayout() {
		super.onPortraitLayout();
		fullScreen = false;

		int videoWidth = getResources().getDimensionPixelSize(
				R.dimen.exam_ac_sp_width);
		int videoHeight = getResources().getDimensionPixelSize(
				R.dimen.exam_ac_sp_height);
		// The new params carry no margin, so the margin is set again from videoTopOffset below.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		tb.setVisibility(View.VISIBLE);
		lookcollection_lv.setVisibility(View.VISIBLE);
		lookwrong_video.setLayoutParams(lp);
		playerFragment.setFullScreen(false);
		
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lookwrong_video
				.getLayoutParams();
		rlp.setMargins(0, videoTopOffset, 0, 0);
		lookwrong_video.setLayoutParams(rlp);
	}

	@Override
	protected void onLandscapeLayout() {
		super.onLandscapeLayout();
		fullScreen = true;
		tb.setVisibility(View.GONE);
		lookcollection_lv.setVisibility(View.GONE);
		// Hides the toolbar and list, makes the window full screen and stretches the frame to the
		// display size.
		WindowManager.LayoutParams attrs = getActivityContext().getWindow()
				.getAttributes();
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getActivityContext().getWindow().setAttributes(attrs);
		getActivityContext().getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		int width = getActivityContext().getWindow().getWindowManager()
				.getDefaultDisplay().getWidth();
		int height = getActivityContext().getWindow().getWindowManager()
				.getDefaultDisplay().getHeight();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
		lookwrong_video.setLayoutParams(lp);
		playerFragment.setFullScreen(true);
		playerFragment.onVideoSizeChanged(width, height+10);
	}

	@Override
	public void onFullScreenToggled() {
		super.onFullScreenToggled();
	}

	@Override
	public void onKnowButtonClicked() {
		super.onKnowButtonClicked();
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// Adding the status bar height back gives playVideo a screen y; it subtracts that height
		// again, so the frame keeps the videoTopOffset margin.
		playVideo(videoTopOffset + frame.top, selectedView, selectedPosition, videoType);
	}

}

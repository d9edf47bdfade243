/*
 * Lists explanations for the subjects in AppState.subjects and plays a video in a container moved
 * to the tapped row. initData creates the player fragment and hands it and the container to the
 * video base class before adding it to the layout. showAnalysisVideo takes the tap's screen y, a
 * subject position and a video type, then saves them so the player's knowledge button can replay
 * the same subject with the other video kind.
 */
package com.draremex.android.test.ui.tii.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.NewStudyJiexiAdapterForThlx;
import com.draremex.android.test.base.activity.BaseTitleActivityForVideo;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.ui.common.fragment.VideoPlayerFragment;

import java.util.List;

/**
 * 练习报告的解析：逐题显示答案、用户作答和文字解析，点击播放本题视频解析或知识点视频
 */
public class ReportjiexiActivityForThlx extends BaseTitleActivityForVideo {

	private ListView jiexiLv;
	private FrameLayout jiexiVideo;
	/**
	 * Read once from AppState in initListeners, so callers must set AppState.subjects before
	 * starting this activity.
	 */
	private List<Subject> subjects;
	private View anchorView;
	/**
	 * position, anchorView, videoType and videoTop hold the last call's arguments for
	 * onKnowButtonClicked to reuse.
	 */
	private int position;
	private int videoType;
	private int videoTop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reportjiexi_thlx);
	}

	@Override
	protected void initData() {
		super.initData();
		tb.hiddenArrow();
		tb.setLeftImageButton(R.drawable.back);
		tb.setTitle(getIntent().getStringExtra("title"));
		jiexiLv = (ListView) findViewById(R.id.reportjiexi_lv);
		jiexiVideo = (FrameLayout) findViewById(R.id.lookwrong_video);
		playerFragment = new VideoPlayerFragment();
		playerFragment.setFullScreenListener(this);
		playerFragment.setVideoWidth(getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width));
		playerFragment.setVideoHeight(getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height));
		setVideoContainer(jiexiVideo);
		setPlayerFragment(playerFragment);
		getSupportFragmentManager().beginTransaction().replace(R.id.lookwrong_video, playerFragment).commit();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		subjects = AppState.subjects;
		NewStudyJiexiAdapterForThlx adapter = new NewStudyJiexiAdapterForThlx(this, this);
		adapter.setData(subjects);
		jiexiLv.setAdapter(adapter);
	}

	/**
	 * 在点击的题目处播放视频
	 * @param y 点击处在屏幕上的纵坐标
	 * @param type 1 解析视频 2 知识点视频
	 */
	public void showAnalysisVideo(int y, View anchorView, int position, int type) {
		this.anchorView = anchorView;
		this.position = position;
		Subject subject = subjects.get(position);
		String videoUrl;
		String videoId;
		if (type == 1) {
			videoUrl = subject.getVideourlforSubject();
			videoId = subject.getVideoidforSubject();
			playerFragment.setKnowButtonText("知识点视频");
			// Stores the opposite type: type 1 plays the subject video and saves 2, so the next
			// knowledge-button click switches to the knowledge video, and back again.
			videoType = 2;
		} else {
			videoUrl = subject.getVideourlforKnowledge();
			videoId = subject.getVideoidforKnowledge();
			playerFragment.setKnowButtonText("解析视频");
			videoType = 1;
		}
		// The player is reset before the new URL is set, so the previous clip does not keep
		// playing.
		playerFragment.reset();
		jiexiVideo.setVisibility(View.VISIBLE);
		Rect statusFrame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(statusFrame);
		// Converts the screen y to a window offset by subtracting the visible frame's top; a tap
		// at y 500 with the frame top at 60 gives a top margin of 440.
		videoTop = y - statusFrame.top;
		// The cast requires the video container's parent in activity_reportjiexi_thlx to be a
		// RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jiexiVideo.getLayoutParams();
		params.setMargins(0, videoTop, 0, 0);
		jiexiVideo.setLayoutParams(params);
		playerFragment.setVideoUrl(videoUrl, videoId);
		playerFragment.play();
	}

	@Override
	public void onKnowButtonClicked() {
		super.onKnowButtonClicked();
		Rect statusFrame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(statusFrame);
		// Adds the current frame top back so showAnalysisVideo subtracts it again and the video
		// stays at the same videoTop.
		showAnalysisVideo(videoTop + statusFrame.top, anchorView, position, videoType);
	}
}

/*
 * Hosts an optional VideoPlayerFragment in a FrameLayout and switches between a fixed-height
 * portrait box and a full-screen landscape box. When hasVideoPlayer is true, initData finds the
 * box, creates the fragment at display width and video_height, and passes it to
 * onVideoPlayerCreated. onViewReady then registers this activity as the fragment's full-screen
 * listener. A toggle from the fragment requests the other orientation, onConfigurationChanged
 * resizes the window flags, box and fragment, and in landscape the back key returns to portrait.
 */
package com.draremex.android.test.base.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.ui.common.fragment.VideoPlayerFragment;

public class BaseVideoActivity extends BaseActivity implements VideoPlayerFragment.FullScreenListener{

	public FrameLayout videoBox;

	public VideoPlayerFragment playerFragment;

	public void setVideoBox(FrameLayout videoBox) {
		this.videoBox = videoBox;
	}

	public void setPlayerFragment(VideoPlayerFragment playerFragment) {
		this.playerFragment = playerFragment;
		// Binding here lets a fragment set after onViewReady still report toggles; the argument
		// must be non-null.
		bindPlayerListener();
	}

	@Override
	protected void initData() {
		super.initData();
		// The size is read before the check. The player starts at the full display width and the
		// video_height dimension, e.g. 1080 wide on a 1080 x 1920 screen.
		int videoWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int videoHeight = getResources().getDimensionPixelSize(R.dimen.video_height);
		if (hasVideoPlayer()) {
			videoBox = (FrameLayout) findViewById(R.id._fl_video_box);
			playerFragment = new VideoPlayerFragment();
			playerFragment.setShowBackIcon(true);
			playerFragment.setVideoWidth(videoWidth);
			playerFragment.setVideoHeight(videoHeight);
			playerFragment.setContext(this);
			// The fragment is only constructed here; nothing in this class adds it to videoBox.
			onVideoPlayerCreated(playerFragment);
		}
	}

	/**
	 * 是否包含视频播放器
	 */
	protected boolean hasVideoPlayer() {
		return false;
	}

	protected void onVideoPlayerCreated(VideoPlayerFragment fragment) {

	}

	@Override
	protected void onViewReady() {
		super.onViewReady();
		// playerFragment stays null when hasVideoPlayer is false and setPlayerFragment was never
		// called.
		if (playerFragment != null) {
			bindPlayerListener();
		}
	}

	private void bindPlayerListener() {
		playerFragment.setFullScreenListener(this);
	}


	@Override
	public void onFullScreenToggled() {
		// When isScreenChangeEnabled returns false, full-screen toggles from the player do
		// nothing.
		if (!isScreenChangeEnabled()) {
			return;
		}
		toggleOrientation();
	}
	
	
	protected boolean isScreenChangeEnabled() {
		return true;
	}

	private void toggleOrientation() {
		// Any orientation other than portrait, landscape included, leads to a portrait request.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setLandscape();
			LogUtils.debug("test onChangeScreen");
		} else {
			LogUtils.debug("test onChangeScreen");
			setPortrait();
		}
	}
	

	@Override
	public void onKnowButtonClicked() {
	}

	private void setPortrait() {				//竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	private void setLandscape() {				//横屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtils.debug("set video");

		/* 竖屏 */
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			LogUtils.debug("shuping");
			// 竖屏
			int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
			int height = getResources().getDimensionPixelSize(R.dimen.video_height);
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			// Clearing FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS undoes the landscape branch's
			// flags, so the status bar and normal layout bounds return.
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			// 重新设置当前播放器的大小（竖屏）
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
			videoBox.setLayoutParams(params);
			playerFragment.setFullScreen(false);
			playerFragment.onVideoSizeChanged(width, height);
			onPortraitLayout();
		} 
		/* 横屏 */
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			LogUtils.debug("hengping");
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
			// Read after the flags change, so the box fills the rotated display, e.g. 1920 x 1080
			// on a 1080 x 1920 device.
			int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();

			// The params class must match the box's parent, and the default is RelativeLayout.
			if (useRelativeLayout()) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
				videoBox.setLayoutParams(params);
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
				videoBox.setLayoutParams(params);
			}
			playerFragment.setFullScreen(true);
			playerFragment.onVideoSizeChanged(width, height);
			onLandscapeLayout();
		}

	}
	
	protected void onLandscapeLayout(){
		
	}
	
	protected void onPortraitLayout(){
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean onKeyDown = true;
		// In landscape, back only requests portrait and returns true, so the key is consumed and
		// the activity stays open. Other keys, or back in portrait, go to super.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && KeyEvent.KEYCODE_BACK == keyCode) {
			setPortrait();
		} else {
			onKeyDown = super.onKeyDown(keyCode, event);
		}
		return onKeyDown;
	}

	/**
	 * Sets the same field as setVideoBox; neither binds the player listener.
	 */
	public void setVideoContainer(FrameLayout videoBox) {
		this.videoBox = videoBox;
	}
	
	protected boolean useRelativeLayout(){
		return true;
	}
}

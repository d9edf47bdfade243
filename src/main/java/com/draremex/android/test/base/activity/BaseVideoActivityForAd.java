/*
 * Does the same box-and-rotation work as BaseVideoActivity for a VideoPlayerFragmentForAd held in
 * adVideoBox and adPlayerFragment. When hasVideoPlayer is true, initData creates the fragment with
 * its back control visible, sized to display width and video_height, and passes it to
 * onVideoPlayerCreated. onViewReady registers this activity as its full-screen listener. Toggles
 * request the other orientation unless hasAdPlayer is false, onConfigurationChanged resizes the
 * window, box and fragment, and back in landscape returns to portrait.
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
import com.draremex.android.test.ui.common.fragment.VideoPlayerFragmentForAd;

public class BaseVideoActivityForAd extends BaseActivity implements VideoPlayerFragmentForAd.FullScreenListener{

	public FrameLayout adVideoBox;

	public VideoPlayerFragmentForAd adPlayerFragment;

	public void setVideoBox(FrameLayout videoBox) {
		this.adVideoBox = videoBox;
	}

	public void setPlayerFragment(VideoPlayerFragmentForAd playerFragment) {
		this.adPlayerFragment = playerFragment;
		// Binds at once so a fragment set after onViewReady still reports toggles; the argument
		// must be non-null.
		bindAdPlayerListener();
	}

	@Override
	protected void initData() {
		super.initData();
		// Read before the check; the ad player starts at full display width and the video_height
		// dimension.
		int videoWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int videoHeight = getResources().getDimensionPixelSize(R.dimen.video_height);
		if (hasVideoPlayer()) {
			adVideoBox = (FrameLayout) findViewById(R.id._fl_video_box);
			adPlayerFragment = new VideoPlayerFragmentForAd();
			adPlayerFragment.setBackVisible(true);
			adPlayerFragment.setVideoWidth(videoWidth);
			adPlayerFragment.setVideoHeight(videoHeight);
			adPlayerFragment.setContext(this);
			// The fragment is only constructed here; nothing in this class adds it to adVideoBox.
			onVideoPlayerCreated(adPlayerFragment);
		}
	}

	/**
	 * 是否包含视频播放器,比如广告播放器
	 */
	protected boolean hasVideoPlayer() {
		return false;
	}

	protected void onVideoPlayerCreated(VideoPlayerFragmentForAd fragment) {

	}

	@Override
	protected void onViewReady() {
		super.onViewReady();
		// adPlayerFragment stays null unless hasVideoPlayer is true or setPlayerFragment was
		// called.
		if (adPlayerFragment != null) {
			bindAdPlayerListener();
		}
	}

	private void bindAdPlayerListener() {
		adPlayerFragment.setFullScreenListener(this);
	}


	@Override
	public void onFullScreenToggled() {
		// Toggles are ignored when hasAdPlayer returns false; it defaults to true.
		if (!hasAdPlayer()) {
			return;
		}
		toggleOrientation();
	}

	
	protected boolean hasAdPlayer() {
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
	public void onKnowVideoClicked() {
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
			// Undoes the landscape branch's fullscreen and no-limits flags so the status bar and
			// normal bounds return.
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			// 重新设置当前播放器的大小（竖屏）
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
			adVideoBox.setLayoutParams(params);
			adPlayerFragment.setFullScreen(false);
			adPlayerFragment.onVideoSizeChanged(width, height);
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
			// Taken after the flags change, so the box covers the rotated display, e.g. 1920 x
			// 1080.
			int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();

			// Chooses the params class that matches the box's parent, RelativeLayout by default.
			if (useRelativeLayout()) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
				adVideoBox.setLayoutParams(params);
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
				adVideoBox.setLayoutParams(params);
			}
			adPlayerFragment.setFullScreen(true);
			adPlayerFragment.onVideoSizeChanged(width, height);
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
		// Back in landscape only requests portrait and returns true, consuming the key; anything
		// else goes to super.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && KeyEvent.KEYCODE_BACK == keyCode) {
			setPortrait();
		} else {
			onKeyDown = super.onKeyDown(keyCode, event);
		}
		return onKeyDown;
	}

	/**
	 * Same effect as setVideoBox, and neither binds the ad player listener.
	 */
	public void setVideoContainer(FrameLayout videoBox) {
		this.adVideoBox = videoBox;
	}
	
	protected boolean useRelativeLayout(){
		return true;
	}
}

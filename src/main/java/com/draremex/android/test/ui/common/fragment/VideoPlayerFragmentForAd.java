/*
 * A video player fragment that plays a main video and, when it finishes, can chain into an ad
 * video before showing a completion box. Host code configures it through setters and the load
 * methods. `initListeners` builds the slide animations, the seek bar listener and the completion
 * chain. A repeating handler and a ten-second hide timer feed the current position into the seek
 * bar, the time label and a timed ad banner. Touch gestures on the mask seek or change volume. The
 * shared `adPlaying` flag switches off gestures, control reveal and the banner during the ad.
 * Playback starts and completions are written as per-user view records whose status only ever
 * rises.
 */
package com.draremex.android.test.ui.common.fragment;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.db.RecordDBController;
import cn.dalmevia.android.downloader.utils.NetworkUtils;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.RenriRel.TiikuDataView;
import com.avos.avoscloud.AVFile;
import com.bumptech.glide.Glide;
import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.base.utils.CurrentUserUtils;
import com.draremex.android.test.base.utils.DensityUtils;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.ScreenUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.VideoViewRecord;
import com.draremex.android.test.ui.common.WebActivity;
import com.draremex.android.test.view.HxVideoview;
import com.draremex.android.test.view.VideoMask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerFragmentForAd extends BaseFragment implements
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        GestureDetector.OnGestureListener, View.OnTouchListener {

    /**
     * Brightness as a 0–100 level. It is read from the system setting in `initListeners` and
     * changed one step per gesture move in the brightness branch of `onTouch`.
     */
    private int brightness;
    private AudioManager audioManager;
    /**
     * Both values are in STREAM_MUSIC units, not percent. `onScroll` steps `currentVolume`
     * directly, while `onTouch` works through `volumePercent`.
     */
    private int maxVolume, currentVolume;
    private String videoId;
    private float downX;
    private float moveX;
    private float deltaX;
    /**
     * Target position in milliseconds while a horizontal drag is in progress. It starts at the
     * current playback position on touch down and is only applied with `seekVideo` on release.
     */
    private int seekPosition;
    /**
     * Milliseconds added or removed per qualifying move event. At most one step is taken per event
     * because the anchor is moved after each step.
     */
    private int seekStep = 1000;
    private int scrollDirection;
    private GestureDetector gestureDetector;
    /**
     * True from touch down until the first move large enough to lock `scrollDirection`. On release
     * it tells whether any gesture overlay was shown and needs hiding.
     */
    private boolean firstScroll;
    private float downY;
    private float moveY;
    private float deltaY;
    /**
     * The system brightness setting runs 0–255. This float is the scale for converting that range
     * to and from the 0–100 `brightness` level.
     */
    private float maxBrightnessValue = 255;
    private int maxBrightnessLevel = 100;
    private int maxVolumeLevel = 100;
    /**
     * Volume as 0–100 used by the touch gesture. It is initialised from the system volume in
     * `initListeners` and converted back to stream units in `updateVolumeFromPercent`.
     */
    private int volumePercent;
    /**
     * Set once a move actually changed seek, volume or brightness. When it is true, `onTouch`
     * consumes ACTION_UP, so the mask's click handler does not also run.
     */
    private boolean gestureChanged;
    private int DIRECTION_SEEK = 0;
    private int DIRECTION_VOLUME = 1;
    private int DIRECTION_BRIGHTNESS = 2;
    /**
     * Set by `onPause` only when playback was running. `onResume` then seeks back to
     * `savedPosition`, restarts and clears the flag.
     */
    private boolean resumeOnShow = false;
    private int savedPosition;
    private VideoMask.OnMaskListener maskListener;
    private String videoTitle;
    private RecordDBController recordDb;

    private void seekVideo(int position) {
        vv.seekTo(position);
    }

    /**
     * The view fields below are package-visible so the generated binder can assign them. They are
     * non-null only between `ButterKnife.bind` in `onCreateView` and `ButterKnife.unbind` in
     * `onDestroyView`.
     */
    @Bind(R.id.vv)
    HxVideoview vv;
    @Bind(R.id.ib_play)
    ImageButton ib_play;
    @Bind(R.id.ib_full_screen)
    ImageButton ib_full_screen;
    @Bind(R.id.rl_video_root)
    RelativeLayout rl_video_root;
    @Bind(R.id.fl_video_play_complete_box)
    FrameLayout fl_video_play_complete_box;
    @Bind(R.id.sk)
    SeekBar sk;
    @Bind(R.id._tv_play_video)
    ImageView _tv_play_video;
    @Bind(R.id.bt_on_play_know_video)
    Button bt_on_play_know_video;
    @Bind(R.id.bt_replay)
    Button bt_replay;
    @Bind(R.id._rl_play_video_box)
    RelativeLayout _rl_play_video_box;
    @Bind(R.id.rl_mask)
    VideoMask rl_mask;
    @Bind(R.id.ll_controll)
    LinearLayout ll_controll;
    @Bind(R.id.iv_play_back)
    ImageView iv_play_back;
    @Bind(R.id.iv_play_back1)
    ImageView iv_play_back1;
    @Bind(R.id._iv_center_icon)
    ImageView _iv_center_icon;
    @Bind(R.id.tv_time_now)
    TextView tv_time_now;
    @Bind(R.id.tv_time_total)
    TextView tv_time_total;
    @Bind(R.id._tv_video_title_)
    TextView _tv_video_title_;
    @Bind(R.id.ll_full_screen_title)
    LinearLayout ll_full_screen_title;
    /**
     * Container that receives inflated knowledge-point views, either directly or later from
     * `pendingKnowPointViews` in `initView`.
     */
    @Bind(R.id.ll_know_point_box)
    LinearLayout ll_know_point_box;
    /**
     * The scrolling info panel. Its visibility is the state that `isInfoBoxVisible`,
     * `toggleControls` and `ll_know_point` switch on.
     */
    @Bind(R.id.sl_box)
    ScrollView sl_box;
    @Bind(R.id._iv_volume_icon)
    ImageView _iv_volume_icon;
    @Bind(R.id._tv_volume_percent)
    TextView _tv_volume_percent;
    @Bind(R.id._tv_progress_percent)
    TextView _tv_progress_percent;
    @Bind(R.id._ll_volume_box)
    LinearLayout _ll_volume_box;
    @Bind(R.id._iv_progress_icon)
    ImageView _iv_progress_icon;
    @Bind(R.id._ll_progress_box)
    LinearLayout _ll_progress_box;
    @Bind(R.id.iv_play_back_1)
    ImageView ivPlayBack1;
    @Bind(R.id.ll_know_point)
    LinearLayout llKnowPoint;
    /**
     * Cover shown while a video loads, with either the loading text or the ad image. `onPrepared`
     * hides it one second after preparation.
     */
    @Bind(R.id._tv_play_bg)
    LinearLayout TvPlayBg;
    @Bind(R.id.im_bg_ad)
    ImageView im_bg_ad;
    @Bind(R.id.tv_jiazai)
    TextView tv_jiazai;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_ad_detail)
    ImageView ivAdDetail;
    @Bind(R.id.iv_ad_full)
    ImageView ivAdFull;
    @Bind(R.id.ll_ad_detail)
    LinearLayout llAdDetail;
    @Bind(R.id.ad_content)
    TextView adContent;
    @Bind(R.id.iv_ad_car)
    ImageView ivAdCar;
    @Bind(R.id.ll_ad_banner)
    LinearLayout llAdBanner;

    private PreparedListener preparedListener;
    private CompleteListener completeListener;
    private VideoStateListener stateListener;
    private int sourceType;
    private Context context;

    private boolean fullScreen = false;
    private boolean backVisible;

    /**
     * Holds knowledge-point views created while the fragment has no activity. `initView` adds them
     * to the box and then clears the list, so each is added once.
     */
    private List<View> pendingKnowPointViews = new ArrayList<>();

    private boolean knowVideoVisible;


    public void setStateListener(VideoStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    private AVFile avFile;

    public void setAvFile(AVFile avFile) {
        this.avFile = avFile;
    }

    public void setBackVisible(boolean backVisible) {
        this.backVisible = backVisible;
    }

    /**
     * Despite its name this returns the know-video flag, and `updateKnowVideoButton` uses it to
     * show or hide that button.
     */
    public boolean getFragmentName() {
        return knowVideoVisible;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Safe to call before the view exists. The button update is skipped while the field is null,
     * and `initView` applies the flag again later.
     */
    public void setKnowVideoVisible(boolean knowVideoVisible) {
        this.knowVideoVisible = knowVideoVisible;
        updateKnowVideoButton();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means layout_* attributes on the layout's root element are
        // not turned into parameters from a parent here.
        return inflater.inflate(R.layout.layout_video_player_ad, null);
    }

    @Override
    protected void initView() {
        // Runs after binding. The second back arrow is only made visible, never hidden, so the
        // flag takes effect only when it is set before this point.
        super.initView();
        if (backVisible) {
            iv_play_back1.setVisibility(View.VISIBLE);
        }
        for (View view : pendingKnowPointViews) {
            addKnowPointView(view);
        }
        pendingKnowPointViews.clear();
        updateKnowVideoButton();
    }

    private void addKnowPointView(View view) {
        ll_know_point_box.addView(view);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Volume, brightness and title are captured once here. Later system changes are not
        // re-read, so gestures step from these starting values.
        brightness = readBrightness();
        recordDb = RecordDBController.getInstance(getActivity());
        _tv_video_title_.setText(videoTitle);
        gestureDetector = new GestureDetector(getActivity(), this);
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Converts stream volume to percent with integer division. For example 7 of 15 gives 700 /
        // 15 = 46.
        volumePercent = (currentVolume) * maxVolumeLevel / maxVolume;

        progressRecordDb = RecordDBController.getInstance(getActivity());

        // The title bar slides down from one of its own heights above to its resting place over
        // 500 ms, decelerating.
        titleSlideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        titleSlideIn.setDuration(500);
        titleSlideIn.setInterpolator(new DecelerateInterpolator());
        titleSlideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Marks the title visible once the slide-in ends, for the full-screen or the
                // normal title depending on the current mode.
                showControls();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The reverse movement over 300 ms, accelerating. Its end listener hides the title, so the
        // view is only gone after the animation completes.
        titleSlideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        titleSlideOut.setDuration(300);
        titleSlideOut.setInterpolator(new AccelerateInterpolator());
        titleSlideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hideControls();
            }
        });

        // The control bar slides up from one of its own heights below. The matching slide-out
        // below sets it GONE at the end, and that is what `isControlsVisible` checks.
        controlsSlideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        controlsSlideIn.setDuration(500);
        controlsSlideIn.setInterpolator(new DecelerateInterpolator());
        controlsSlideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_controll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        controlsSlideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        controlsSlideOut.setDuration(300);
        controlsSlideOut.setInterpolator(new AccelerateInterpolator());
        controlsSlideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_controll.setVisibility(View.GONE);
            }
        });


        // The seek bar listener only seeks when the drag ends, so dragging does not seek
        // continuously.
        sk.setOnSeekBarChangeListener(seekBarListener);

        // The video view is sized from `videoWidth` and `videoHeight` as they stand at this point
        // and centred. `onVideoSizeChanged` replaces these parameters later.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getVideoWidth(), getVideoHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        vv.setLayoutParams(params);
        // Completion drives the ad chain. When the main video ends and `adVideoUrl` is non-empty,
        // the ad starts and `adPlaying` becomes true. When the ad then ends, `showPlayComplete`
        // runs, which also clears `adPlaying`. With an empty ad URL the completion box shows
        // straight away.
        vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(adPlaying) {
                    showPlayComplete();
                } else {
                    if(!TextUtils.isEmpty(adVideoUrl)) {
                        adPlaying = true;
                        showAdVideo(adVideoUrl, adImageUrl);
                        startAdPlayback();
                    } else {
                        showPlayComplete();
                        // Forces the seek bar to the end, because the last progress refresh can
                        // fall up to a second short of the duration.
                        sk.setProgress(videoDuration);
                    }
                }
            }
        });
        vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
        vv.requestFocus();

        // The URI is only set when a URL was supplied before the view existed, so a URL passed
        // early through the load methods still gets loaded.
        if(videoUrl!=null) {
            vv.setVideoURI(Uri.parse(videoUrl));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug("video player onResume");
        // Removing before posting keeps a single progress loop running even when onResume repeats
        // without a matching onPause.
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.postDelayed(progressRunnable, 1000);
        if (resumeOnShow) {
            vv.seekTo(savedPosition);
            vv.start();
            resumeOnShow = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.debug("video player onPause");
        // Stops the once-a-second refresh while in the background. The position is saved only if
        // playback was actually running, so a paused video stays paused after resume.
        progressHandler.removeCallbacks(progressRunnable);
        if (vv != null && vv.isPlaying()) {
            vv.pause();
            savedPosition = vv.getCurrentPosition();
            resumeOnShow = true;
        }
    }

    private void showControls() {
        if (isFullScreen()) {
            ll_full_screen_title.setVisibility(View.VISIBLE);
        } else {
            iv_play_back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null check because this can run from `setKnowVideoVisible` before binding or after
     * unbinding.
     */
    private void updateKnowVideoButton() {
        if (bt_on_play_know_video != null) {
            if (getFragmentName()) {
                bt_on_play_know_video.setVisibility(View.VISIBLE);
            } else {
                bt_on_play_know_video.setVisibility(View.GONE);
            }
        }
    }

    private void hideControls() {
        if (isFullScreen()) {
            ll_full_screen_title.setVisibility(View.GONE);
        } else {
            iv_play_back.setVisibility(View.GONE);
        }
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Shared end state for a finished video, a finished ad and an ad tap. It clears `adPlaying`,
     * resets the play icon, shows the completion box, hides the ad detail strip and records status
     * 2.
     */
    private void showPlayComplete() {
        adPlaying = false;
        ib_play.setImageResource(R.drawable.player_play);
        fl_video_play_complete_box.setVisibility(View.VISIBLE);
        llAdDetail.setVisibility(View.GONE);
        saveRecordIfNeeded(2, 1);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /**
     * Returning true tells the media player the error was handled, so under the MediaPlayer
     * contract no completion callback follows an error.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }

    private void setSystemVolume(int volume) {
        LogUtils.debug("set volume:{}", volume);
        // Flags of 0 change the stream volume without showing the system volume UI or playing a
        // sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    private void hideCompleteBox() {
        this.fl_video_play_complete_box.setVisibility(View.GONE);
    }

    /**
     * Slides the controls out first, or closes the info panel if it is open, then shows the ad
     * image on the cover. `videoUrl` is left alone, so the main video can still be reloaded
     * afterwards.
     */
    public void showAdVideo(String videoUrl, String AdImageUrl) {
        toggleControls();
        if(TvPlayBg!=null){
            TvPlayBg.setVisibility(View.VISIBLE);
            tv_jiazai.setVisibility(View.GONE);
            im_bg_ad.setVisibility(View.VISIBLE);
        }
        Glide.with(this).load(AdImageUrl).into(im_bg_ad);
        if (vv != null && videoUrl != null) {
            if (vv.isPlaying()) {
                vv.stopPlayback();
            }
            vv.setVideoURI(Uri.parse(videoUrl));
        }
    }

    /**
     * Unlike `loadVideo`, this does not show the loading cover, so whatever the cover currently
     * shows stays as it is.
     */
    public void playVideo(String videoUrl) {
        this.videoUrl = videoUrl;
        if (vv != null && videoUrl != null) {
            if (vv.isPlaying()) {
                vv.stopPlayback();
            }
            vv.setVideoURI(Uri.parse(videoUrl));
        }
    }

    /**
     * Shows the loading text instead of the ad image on the cover. Stopping the current playback
     * first means the new URI does not start on top of it.
     */
    public void loadVideo(String videoUrl) {
        this.videoUrl = videoUrl;
        if(TvPlayBg!=null){
            TvPlayBg.setVisibility(View.VISIBLE);
            tv_jiazai.setVisibility(View.VISIBLE);
            im_bg_ad.setVisibility(View.GONE);
        }
        if (vv != null && videoUrl != null) {
            if (vv.isPlaying()) {
                vv.stopPlayback();
            }
            LogUtils.debug("set video url:{}", videoUrl);
            vv.setVideoURI(Uri.parse(videoUrl));
        }
    }

    /**
     * Same as `loadVideo`, but also stores `videoId`. That id is the key view records are saved
     * under, so it must be set before playback is recorded.
     */
    public void loadVideoById(String videoUrl,String videoId) {
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        if(TvPlayBg!=null){
            TvPlayBg.setVisibility(View.VISIBLE);
            tv_jiazai.setVisibility(View.VISIBLE);
            im_bg_ad.setVisibility(View.GONE);
        }
        if (vv != null && videoUrl != null) {
            if (vv.isPlaying()) {
                vv.stopPlayback();
            }
            LogUtils.debug("set video url:{}", videoUrl);
            vv.setVideoURI(Uri.parse(videoUrl));
        }
    }
    /**
     * Unlike the other load methods, this one does not null-check TvPlayBg, so it fails if called
     * before the view is bound.
     */
    public void loadVideoWithType(String videoUrl,String videoId,int sourceType) {
        // The loading text and ad image keep whatever state the previous load left.
        TvPlayBg.setVisibility(View.VISIBLE);
        this.videoId = videoId;
        this.sourceType=sourceType;
        this.videoUrl = videoUrl;
        if (vv != null && videoUrl != null) {
            if (vv.isPlaying()) {
                vv.stopPlayback();
            }
            LogUtils.debug("set video url:{}", videoUrl);
            vv.setVideoURI(Uri.parse(videoUrl));
        }
    }

    /**
     * Checks the main `videoUrl`, not the ad URL. By this point the ad URI has already been set by
     * `showAdVideo`, and this only reveals the ad detail strip and starts playback.
     */
    public void startAdPlayback() {
        if (videoUrl != null) {
            llAdDetail.setVisibility(View.VISIBLE);
            _rl_play_video_box.setVisibility(View.GONE);
            hideCompleteBox();
            vv.start();
        } else {
            ToastUtils.showCenterToast(getActivity(), "没有视频可播放", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Reloads the URI first, so replay starts from the beginning behind the loading cover.
     * `adPlaying` is cleared before controls are shown, so the early return in
     * `showControlsTemporarily` does not trigger.
     */
    public void startVideo() {
        loadVideo(videoUrl);
        adPlaying = false;
        if (videoUrl != null) {
            _rl_play_video_box.setVisibility(View.GONE);
            hideCompleteBox();
            LogUtils.debug("start video");
            vv.start();
            ib_play.setImageResource(R.drawable.player_pause);
            showControlsTemporarily();
        } else {
            ToastUtils.showCenterToast(getActivity(), "没有视频可播放", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Does nothing during an ad or when the control bar is already visible. Otherwise it starts
     * the ten-second hide timer and slides in the title and the control bar.
     */
    private void showControlsTemporarily() {
        if(adPlaying) {
            return;
        }
        if (isControlsVisible()) {
            return;
        }
        startHideTimer();
        if (isFullScreen()) {
            ll_full_screen_title.setVisibility(View.VISIBLE);
            ll_full_screen_title.clearAnimation();
            ll_full_screen_title.startAnimation(titleSlideIn);
        } else {
            iv_play_back.setVisibility(View.VISIBLE);
            iv_play_back.clearAnimation();
            iv_play_back.startAnimation(titleSlideIn);
        }
        // Made visible before animating, so the slide-in is drawn. The slide-in's end listener
        // sets the same visibility again.
        ll_controll.setVisibility(View.VISIBLE);
        ll_controll.clearAnimation();
        ll_controll.startAnimation(controlsSlideIn);
    }

    private boolean isControlsVisible() {
        if (ll_controll.getVisibility() != View.VISIBLE) {
            return false;
        }
        return true;
    }

    private CountDownTimer hideTimer;

    private void startHideTimer() {
        // About ten one-second ticks refresh progress while playing. If `vv` has been nulled by
        // unbinding, the timer cancels itself. Each call creates and starts a new timer object.
        hideTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (vv != null) {
                    if (vv.isPlaying()) {
                        updateProgress();
                    }
                } else {
                    cancel();
                }

            }

            @Override
            public void onFinish() {
                // On expiry the latest position is refreshed first, then `toggleControls` slides
                // the controls out, or only closes the info panel if it is open.
                if (vv != null) {
                    //save playing progress
                    updateProgress();
                    toggleControls();
                }
            }
        };
        hideTimer.start();
    }

    private RecordDBController progressRecordDb;
    private final Handler progressHandler = new Handler();
    /**
     * Reposts itself every second whether or not the video is playing. The loop only ends when
     * `onPause` removes the callback.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (vv != null && vv.isPlaying()) {
                updateProgress();
            }
            progressHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Progress here refreshes on hide-timer ticks and, while the fragment is resumed, once a
     * second from progressRunnable.
     */
    private void updateProgress() {
        // `savedPosition` is overwritten on every refresh, so it tracks playback even when
        // `onPause` does not save it.
        savedPosition = vv.getCurrentPosition();
        sk.setProgress(savedPosition);
        tv_time_now.setText(StringUtils.getTimeInfo(savedPosition));
        if(!adPlaying) {
            updateAdBanner(savedPosition);
        }
    }

    /**
     * Shows the banner only inside a fixed window of playback time. At 125000 ms it pops in from
     * the left. At 130000 ms, or before 120000 ms, a visible banner pops out. An empty ad text
     * disables the banner completely.
     */
    private void updateAdBanner(long position) {
        if(TextUtils.isEmpty(adContentText)) {
            return;
        }
        adContent.setText(adContentText);
        if(120000L < position && position < 128000L) {
            // The visibility checks make the pop animations run only on a change of state, not on
            // every one-second refresh.
            if(llAdBanner.getVisibility()==View.GONE) {
                llAdBanner.setVisibility(View.VISIBLE);
                llAdBanner.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.popin_lefttoright));
            }
        } else if(120000L < position && position < 128000L) {
            if(llAdBanner.getVisibility()==View.GONE) {
                llAdBanner.setVisibility(View.VISIBLE);
                llAdBanner.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.popin_lefttoright));
            }
        } else {
            if(llAdBanner.getVisibility()==View.VISIBLE) {
                llAdBanner.setVisibility(View.GONE);
                llAdBanner.setAnimation(AnimationUtils.loadAnimation(getActivity(),R.anim.popout_righttoleft));
            }
        }
    }

    /**
     * An open info panel takes priority. Closing it restarts the hide timer instead of hiding the
     * controls. Otherwise the title and bar slide out and the timer is cancelled, so it cannot
     * fire a second hide.
     */
    private void toggleControls() {
        if (isInfoBoxVisible()) {
            hideInfoBox();
        } else {
            if (isFullScreen()) {
                ll_full_screen_title.clearAnimation();
                ll_full_screen_title.startAnimation(titleSlideOut);
            } else {
                iv_play_back.clearAnimation();
                iv_play_back.startAnimation(titleSlideOut);
            }
            ll_controll.clearAnimation();
            ll_controll.startAnimation(controlsSlideOut);
            cancelHideTimer();
        }
    }

    private boolean isInfoBoxVisible() {
        if (sl_box.getVisibility() != View.VISIBLE) {
            return false;
        }
        return true;
    }

    /**
     * Null check because this can run before `startHideTimer` has ever created a timer.
     */
    private void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }


    private TranslateAnimation controlsSlideIn;
    private TranslateAnimation controlsSlideOut;
    private TranslateAnimation titleSlideIn;
    private TranslateAnimation titleSlideOut;
    public static float initSessionHelper() {
        return 1;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.debug("video player onSaveInstanceState");
    }

    /**
     * Toggles on the view's own playing state. When it is not playing, the icon switches to pause
     * and the completion box hides, while `start` is only called if a URL exists.
     */
    @OnClick(R.id.ib_play)
    public void setStartorPause() {
        if (vv != null) {
            if (!vv.isPlaying()) {
                if (videoUrl != null) {
                    vv.start();
                }
                MobclickAgent.onEvent(getActivity(), "click26");
                com.h.a.b.a_2.c().b(getActivity(), "做题页_视频_播放");
                ib_play.setImageResource(R.drawable.player_pause);
                fl_video_play_complete_box.setVisibility(View.GONE);
            } else {
                vv.pause();
                MobclickAgent.onEvent(getActivity(), "click27");
                com.h.a.b.a_2.c().b(getActivity(), "做题页_视频_暂停");
                ib_play.setImageResource(R.drawable.player_play);
            }
        }
    }

    public void setMaskListener(VideoMask.OnMaskListener listener) {
        this.maskListener = listener;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Touches on the mask go to `onTouch`, which handles seek and volume gestures. The
        // optional mask listener is only attached when it was set before this point.
        rl_mask.setOnTouchListener(this);
        if (maskListener != null) {
            rl_mask.setOnMaskListener(maskListener);
        }
        // The fragment itself handles prepare and error events, with `onPrepared` filling in
        // duration, seek bar range and total time.
        vv.setOnPreparedListener(this);
        vv.setOnErrorListener(this);
        sl_box.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent views from intercepting drags that start in the info panel.
                // Returning false lets the ScrollView still handle the scroll itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    private int videoDuration;

    /**
     * Prepared fires for both the main video and the ad, so the duration, seek bar maximum and
     * total label always describe whichever URI was loaded last.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (preparedListener != null) {
            preparedListener.onReady();
        }
        videoDuration = mp.getDuration();
        sk.setMax(videoDuration);
        tv_time_total.setText("/" + StringUtils.getTimeInfo(videoDuration));

        // The cover stays up for one more second after preparation. The null check covers an
        // unbind during that delay.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if(TvPlayBg!=null){
                    TvPlayBg.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }

    private int videoWidth;
    private int videoHeight;
    private String videoUrl;

    /**
     * Applies the size chosen by the host. Full screen fills the width and shows the full-screen
     * title and the shrink icons. Normal mode centres the given size, restores the back arrow and
     * enlarge icons, and closes the info panel, which also restarts the hide timer.
     */
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        LogUtils.debug("set video size:" + videoWidth + "," + videoHeight);
        if (fullScreen) {
            MobclickAgent.onEvent(getActivity(), "click28");
            com.h.a.b.a_2.c().b(getActivity(), "做题页_视频_全屏");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, videoHeight);
            vv.setLayoutParams(params);
            ib_full_screen.setImageResource(R.drawable.player_normal);
            ll_full_screen_title.setVisibility(View.VISIBLE);
            iv_play_back.setVisibility(View.GONE);
            ivAdFull.setImageResource(R.drawable.video_ad_xiao);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            vv.setLayoutParams(params);
            ib_full_screen.setImageResource(R.drawable.player_full_screen);
            ivAdFull.setImageResource(R.drawable.video_ad_da);
            ll_full_screen_title.setVisibility(View.GONE);
            iv_play_back.setVisibility(View.VISIBLE);
            hideInfoBox();
        }

    }


    /**
     * Shows the play overlay box again, so the user must tap it to restart through
     * `_tv_play_video`.
     */
    public void stopVideo() {
        if (vv != null && vv.isPlaying()) {
            vv.stopPlayback();
        }

        setPlayIconPlay();
        this._rl_play_video_box.setVisibility(View.VISIBLE);
    }

    private void setPlayIconPlay() {
        ib_play.setImageResource(R.drawable.player_play);
    }

    public void pauseVideo() {
        if (vv != null && vv.isPlaying()) {
            vv.pause();
        }
        setPlayIconPlay();
    }

    public void addKnowPoint(String parseTitle, String parseContent) {
        inflateKnowPoint(parseTitle, parseContent);
    }

    /**
     * Builds one knowledge-point view and hides its title or content part when that text is empty.
     * The view is queued when there is no activity yet, otherwise it goes straight into the box.
     */
    private void inflateKnowPoint(String parseTitle, String parseContent) {
        View view = View.inflate(context, R.layout.layout_know_point, null);
        TextView tv_know_parse_title = (TextView) view.findViewById(R.id.tv_know_parse_title);
        TiikuDataView tv_know_parse_content = (TiikuDataView) view.findViewById(R.id.tv_know_parse_content);

        if (TextUtils.isEmpty(parseTitle)) {
            tv_know_parse_title.setVisibility(View.GONE);
        } else {
            tv_know_parse_title.setText(parseTitle);
        }
        tv_know_parse_content.setMaxImageWidth(275);
        tv_know_parse_content.setImageClickable(true);
        if (TextUtils.isEmpty(parseContent)) {
            tv_know_parse_content.setVisibility(View.GONE);
        } else {
            tv_know_parse_content.setText(parseContent);
        }

        // Without an activity the box may not be bound yet, so the view is parked in
        // `pendingKnowPointViews` until `initView`.
        if (getActivity() == null) {
            pendingKnowPointViews.add(view);
        } else {
            addKnowPointView(view);
        }
    }


    public void addKnowPointAlt(String parseTitle, String parseContent) {
        inflateKnowPoint(parseTitle, parseContent);
    }

    public void addKnowPointSecond(String parseTitle, String parseContent) {
        inflateKnowPoint(parseTitle, parseContent);
    }

    /**
     * Only views already in the box are removed. Views still queued in `pendingKnowPointViews` are
     * added later regardless.
     */
    public void clearKnowPoints() {
        if (ll_know_point_box != null) {
            ll_know_point_box.removeAllViews();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public FullScreenListener getFullScreenListener() {
        return fullScreenListener;
    }

    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    /**
     * Local sources play without a network check. For URLs containing "http", playback and the
     * start record only happen when a network is available, otherwise a centered toast is shown.
     */
    @OnClick(R.id._tv_play_video)
    public void _tv_play_video(View view) {
        if (isUrlMissing()) {
            playAndRecord();
        } else {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                playAndRecord();
            } else {
                ToastUtils.showCenterToast(getActivity(), "暂无网络,请检查网络或稍后重试", Toast.LENGTH_SHORT);
            }

        }
    }

    /**
     * For example, null or a file path counts as missing, while any string containing "http" does
     * not.
     */
    private boolean isUrlMissing() {
        return videoUrl == null || videoUrl.indexOf("http") == -1;
    }


    public void playAndRecord() {
        startVideo();
        // Records status 1 (started). `saveRecordIfNeeded` never lowers an existing status, so
        // this does not undo a completed record.
        saveRecordIfNeeded(1, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vv != null) {
            // Stops playback when the fragment is destroyed.
            vv.stopPlayback();
        }
    }

    /**
     * Opens the ad click URL in the app's web activity. An empty URL is passed on unchanged.
     */
    @OnClick(R.id.ll_ad_banner)
    protected void onClickForAd() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", adClickUrl);
        startActivity(intent);
    }
    /**
     * After opening the ad page, this ends the ad the same way completion would, then reloads the
     * main video without starting it.
     */
    @OnClick(R.id.iv_ad_detail)
    public void OnClickForDetail() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", adClickUrl);
        startActivity(intent);
        TvPlayBg.setVisibility(View.GONE);
        showPlayComplete();
        playVideo(videoUrl);
    }

    /**
     * During an ad, a mask tap is treated as an ad click. Otherwise it toggles the controls,
     * hiding them if the bar is visible and revealing them with the auto-hide timer if not.
     */
    @OnClick(R.id.rl_mask)
    public void maskOnClick(View view) {
        if(adPlaying) {
            showPlayComplete();
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", adClickUrl);
            startActivity(intent);
            TvPlayBg.setVisibility(View.GONE);
            playVideo(videoUrl);
        } else {
            if (isControlsVisible()) {
                toggleControls();
            } else {
                showControlsTemporarily();
            }
        }
    }

    @OnClick(R.id.ll_know_point)
    public void ll_know_point(View view) {
        // Opening the panel cancels the hide timer so the controls stay up while it is read.
        // Closing it restarts the timer.
        if (isInfoBoxVisible()) {
            hideInfoBox();
        } else {
            showInfoBox();
        }
    }

    @OnClick(R.id.bt_replay)
    public void bt_replay(View view) {
        // Restarts the main video from the beginning through `startVideo`, and hides the ad detail
        // strip in case the ad was the last thing shown.
        startVideo();
        llAdDetail.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_play_back_1)
    public void iv_play_back_1(View view) {
        iv_play_back(null);
    }

    /**
     * In full screen, back first asks the host to leave full screen. Otherwise it finishes the
     * hosting activity.
     */
    @OnClick({R.id.iv_play_back, R.id.iv_play_back1})
    public void iv_play_back(View view) {
        if (isFullScreen()) {
            changefullScreen(null);
        } else {
            getActivity().finish();
        }
    }

    /**
     * The actual mode switch is left to the host listener. When there is no listener, nothing
     * happens, including the guide. The guide overlay appears after each toggle while the session
     * flag allows it, and tapping it removes it and clears the flag.
     */
    @OnClick({R.id.ib_full_screen, R.id.iv_ad_full})
    public void changefullScreen(View view) {
        if (fullScreenListener != null) {
            fullScreenListener.onFullScreenToggled();
            if (this.sessionHelper.isShowFullScreenGuide()) {
                final ImageView guideView = new ImageView(getActivity());
                guideView.setBackgroundResource(R.color.color_4c000000);
                guideView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rl_video_root.removeView(guideView);
                        sessionHelper.setShowFullScreenGuide(false);
                    }
                });
                guideView.setImageResource(R.drawable.full_screen_guide);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                rl_video_root.addView(guideView, params);

            }
        }
    }

    @OnClick(R.id.bt_on_play_know_video)
    public void bt_on_play_know_video(View view) {
        // The host decides what the know-video button does. With no listener the tap is ignored.
        if (fullScreenListener != null) {
            fullScreenListener.onKnowVideoClicked();
        }
    }

    private void showInfoBox() {
        sl_box.setVisibility(View.VISIBLE);
        _iv_center_icon.setImageResource(R.drawable.category_up);
        cancelHideTimer();
    }

    private void hideInfoBox() {
        sl_box.setVisibility(View.GONE);
        _iv_center_icon.setImageResource(R.drawable.category_down);
        startHideTimer();
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Locks the direction on the first call, horizontal for seek and otherwise volume, then only
     * reacts for volume. A scroll of at least 0.7 dp upwards raises the stream volume by one unit.
     * Any smaller distance, including zero or downward, lowers it by one. The volume stays within
     * 0 and `maxVolume`.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        LogUtils.debug("onScroll:{},{}", distanceX, distanceY);
        if (firstScroll) {
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                scrollDirection = DIRECTION_SEEK;

            } else {
                scrollDirection = DIRECTION_VOLUME;
            }
            firstScroll = false;
        }
        if (scrollDirection == DIRECTION_VOLUME) {
            if (distanceY >= DensityUtils.dpToPx(getActivity(),0.7f)) {
                if(currentVolume<maxVolume) {
                    currentVolume++;
                }
                gestureChanged = true;

                updateVolumeUi();
            } else if (distanceY < DensityUtils.dpToPx(getActivity(),0.7f)) {
                if(currentVolume>0) {
                    currentVolume--;
                }
                gestureChanged = true;
                updateVolumeUi();
            }
        }

        return false;
    }

    /**
     * The percent shown uses stream units. For example 7 of 15 shows 46%.
     */
    private void updateVolumeUi() {
        _ll_volume_box.setVisibility(View.VISIBLE);
        _tv_volume_percent.setText(String.format("%d%%",currentVolume*100 / maxVolume));
        setSystemVolume(currentVolume);
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false during an ad lets the tap reach the mask's click handler, which treats
        // it as an ad click.
        if(adPlaying) {
            return false;
        }
        boolean ret = false;
        switch (event.getAction()) {
            // Touch down resets the per-gesture state and starts the seek target from the current
            // position. The event is not consumed, so the view's click handling still sees the
            // press.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                firstScroll = true;
                gestureChanged = false;
                seekPosition = vv.getCurrentPosition();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                deltaX = downX - moveX;
                deltaY = downY - moveY;
                // Until the finger moves 30 dp on either axis, the move is consumed without
                // locking a direction, so small jitters during a tap do not seek or change volume.
                if (firstScroll && Math.abs(deltaX) < DensityUtils.dpToPx(getActivity(), 30) && Math.abs(deltaY) < DensityUtils.dpToPx(getActivity(), 30)) {
                    ret = true;
                    break;
                }
                // Horizontal movement locks to seek. Vertical movement locks to volume on either
                // half of the screen, so the brightness branch below is not reached from this
                // selection.
                if (firstScroll) {
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        scrollDirection = DIRECTION_SEEK;
                    } else {
                        if (ScreenUtils.getScreenWidth(getActivity()) / 2 > downX) {
                            scrollDirection = DIRECTION_VOLUME;
                        } else {
                            //右边，改变声音
                            scrollDirection = DIRECTION_VOLUME;
                        }
                    }
                    firstScroll = false;
                }
                if (scrollDirection == DIRECTION_BRIGHTNESS) {
                    if (deltaY >= DensityUtils.dpToPx(getActivity(), 0.7f)) {
                        if (brightness < maxBrightnessLevel) {
                            brightness++;
                        }
                        // Moving the anchor to the current point means each further step needs
                        // another 0.7 dp of travel. Slow drags change the level gradually and fast
                        // drags at most one step per event.
                        downY = moveY;
                        gestureChanged = true;

                        setBrightness(brightness);
                    } else if (deltaY < 0 - DensityUtils.dpToPx(getActivity(), 0.7f)) {
                        if (brightness > 0) {
                            brightness--;
                        }
                        downY = moveY;
                        gestureChanged = true;

                        setBrightness(brightness);
                    }
                } else if (scrollDirection == DIRECTION_VOLUME) {
                    // `deltaY` is start minus current, so an upward drag is positive and raises
                    // the volume.
                    if (deltaY >= DensityUtils.dpToPx(getActivity(), 0.7f)) {
                        if (volumePercent < maxVolumeLevel) {
                            volumePercent++;
                        }
                        downY = moveY;
                        gestureChanged = true;

                        updateVolumeFromPercent();

                    } else if (deltaY < 0 - DensityUtils.dpToPx(getActivity(), 0.7f)) {
                        if (volumePercent > 0) {
                            volumePercent--;
                        }
                        downY = moveY;
                        gestureChanged = true;

                        updateVolumeFromPercent();
                    }

                } else {
                    // `deltaX` is start minus current, so a leftward drag is positive and rewinds.
                    // For example, 500 ms minus a 1000 ms step clamps to 0, and forward steps
                    // clamp at `videoDuration`.
                    if (deltaX >= DensityUtils.dpToPx(getActivity(), 1)) {
                        //滑向左边，退后
                        if (seekPosition > 0) {
                            seekPosition -= seekStep;
                            if (seekPosition < 0) {
                                seekPosition = 0;
                            }
                            _iv_progress_icon.setImageResource(R.drawable.prgress_left);
                        }
                        downX = moveX;
                        gestureChanged = true;

                        updateSeekUi(seekPosition);
                    } else if (deltaX < 0 - DensityUtils.dpToPx(getActivity(), 1)) {
                        //滑向右边，前进
                        if (seekPosition < videoDuration) {
                            seekPosition += seekStep;
                            if (seekPosition > videoDuration) {
                                seekPosition = videoDuration;
                            }
                            _iv_progress_icon.setImageResource(R.drawable.prgress_right);
                        }
                        downX = moveX;
                        gestureChanged = true;
                        updateSeekUi(seekPosition);
                    }
                }
                break;
            // A locked gesture is finished on release. Seek hides its overlay and only now jumps
            // playback to `seekPosition`, while volume or brightness just hide the shared overlay.
            case MotionEvent.ACTION_UP:
                if (!firstScroll) {
                    if (scrollDirection == DIRECTION_SEEK) {
                        _ll_progress_box.setVisibility(View.GONE);
                        seekVideo(seekPosition);
                    } else {
                        _ll_volume_box.setVisibility(View.GONE);
                    }
                }

                // Consuming the release after a real change keeps the mask's click listener from
                // toggling the controls as well.
                if (gestureChanged) {
                    ret = true;
                }
                break;
        }
        return ret;
    }

    /**
     * Converts percent to stream units in integer steps through `maxVolume / (100 / percent)`.
     * With a maximum of 15: 46% gives 15 / 2 = 7 and 30% gives 15 / 3 = 5. Zero is handled
     * separately because it would divide by zero.
     */
    private void updateVolumeFromPercent() {
        _ll_volume_box.setVisibility(View.VISIBLE);
        _iv_volume_icon.setImageResource(R.drawable.volume);
        _tv_volume_percent.setText(String.format("%d%%", volumePercent));
        if (volumePercent == 0) {
            setSystemVolume(0);
        } else {
            int systemVolume = maxVolume / (maxVolumeLevel / volumePercent);
            setSystemVolume(systemVolume);
        }

    }

    /**
     * The level becomes a 0–1 window brightness through 255 / (100 / level). For example 40 gives
     * 255 / 2 = 127.5, which is then divided by 255 to get 0.5. A level of 0 throws a division by
     * zero, and the catch turns that into 0. Only this window is affected, not the system setting.
     */
    private void setBrightness(int brightness) {
        float tempBrightness;
        try {
            tempBrightness = maxBrightnessValue / (maxBrightnessLevel / brightness);
        } catch (Exception e) {
            e.printStackTrace();
            tempBrightness = 0;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.screenBrightness = tempBrightness / maxBrightnessValue;
        getActivity().getWindow().setAttributes(lp);
        _ll_volume_box.setVisibility(View.VISIBLE);
        _iv_volume_icon.setImageResource(R.drawable.light);
        _tv_volume_percent.setText(String.format("%d%%", brightness));
    }

    /**
     * Float division turns a zero setting into Infinity, giving a result of 0. For example a
     * setting of 128 gives 100 / (255 / 128), which is about 50.
     */
    private int readBrightness() {
        int value = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        return (int) (100d / (maxBrightnessValue / value));
    }

    private void updateSeekUi(int seekPosition) {
        _tv_progress_percent.setText(StringUtils.getTimeInfo(seekPosition));
        _ll_progress_box.setVisibility(View.VISIBLE);
    }

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Seeks once to wherever the thumb was released. Progress values are milliseconds because
        // `onPrepared` sets the maximum to the duration.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            if (vv != null) {
                seekVideo(progress);
            }
        }
    };


    /**
     * Stores the title for `initListeners` and updates the label right away if the view is already
     * bound.
     */
    public void setVideoTitle(String title) {
        this.videoTitle = title;
        if (_tv_video_title_ != null) {
            _tv_video_title_.setText(title);
        }
    }

    /**
     * The empty defaults carry meaning: an empty ad video URL means completion goes straight to
     * the end box, and empty ad text keeps the banner hidden.
     */
    private String adVideoUrl = "";
    private String adImageUrl = "";
    private String adClickUrl = "";
    private String adContentText = "";
    /**
     * True only while the ad video is playing. It is set in the completion listener and cleared by
     * `showPlayComplete` and `startVideo`.
     */
    private boolean adPlaying = false;

    public String getAdVideoUrl() {
        return adVideoUrl;
    }

    public void setAdVideoUrl(String adVideoUrl) {
        this.adVideoUrl = adVideoUrl;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public String getAdClickUrl() {
        return adClickUrl;
    }

    public void setAdClickUrl(String adClickUrl) {
        this.adClickUrl = adClickUrl;
    }

    public String getAdContent() {
        return adContentText;
    }

    public void setAdContent(String adContent) {
        this.adContentText = adContent;
    }

    /**
     * Called at the start of `onPrepared`, before duration and labels are updated, for both the
     * main and the ad video.
     */
    public interface PreparedListener {
        void onReady();
    }

    public interface CompleteListener {
        void onComplete();
    }

    /**
     * The host performs the full-screen change and is expected to report the new size back through
     * `onVideoSizeChanged`. It also receives know-video button taps.
     */
    public interface FullScreenListener {
        void onFullScreenToggled();

        void onKnowVideoClicked();
    }

    public interface VideoStateListener {
        void onPlayStarted();
        void onPlayStopped();
    }

    private FullScreenListener fullScreenListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view returned by the base class, so all bound fields are set before
        // the base class's init steps use them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field. Code that may run later, such as timers and posted runnables,
        // relies on the null checks elsewhere.
        ButterKnife.unbind(this);
    }
    

    /**
     * Records are keyed by user id concatenated with video id. A write only happens when no record
     * exists or the new status is higher. For example, a stored 1 followed by 2 is written, while
     * a stored 2 followed by 1 is skipped.
     */
    private void saveRecordIfNeeded(int status, int isSync) {
        RecordDBController recordDB = RecordDBController.getInstance(getActivity());
        VideoViewRecord videoViewRecord = recordDB.queryVideoRecord(CurrentUserUtils.getCurrentUserId(),CurrentUserUtils.getCurrentUserId() + videoId);
        if(videoViewRecord == null) {
            saveRecord(status, isSync);
        } else {
            if(status>videoViewRecord.getStatus()) {
                saveRecord(status, isSync);
            }
        }
    }

    /**
     * Always builds a fresh record and hands it to `newOrUpdate`. The status-never-lowers rule is
     * only enforced by going through `saveRecordIfNeeded`.
     */
    private void saveRecord(int status, int isSync) {
        RecordDBController recordDB = RecordDBController.getInstance(getActivity());
        VideoViewRecord videoViewRecord = new VideoViewRecord();
        videoViewRecord.setUid(CurrentUserUtils.getCurrentUserId());
        videoViewRecord.setVideoId(videoId);
        videoViewRecord.setStatus(status);//status 1 is 开始 2 观看完成
        videoViewRecord.setIsSync(isSync);
        videoViewRecord.genenertor();
        recordDB.newOrUpdate(videoViewRecord);
    }



}

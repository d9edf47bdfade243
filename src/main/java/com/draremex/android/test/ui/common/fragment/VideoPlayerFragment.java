/*
 * Embeds a video player in a fragment: it loads a URL into an HxVideoview, shows sliding top and
 * bottom control bars that hide again on a timer, lists knowledge-point views in a scrollable
 * panel, and turns swipes on the mask into volume steps or a seek. View fields are filled by the
 * ButterKnife binder in onCreateView and cleared in onDestroyView. Setters that touch views
 * therefore check for null or defer the work: the URL, title and queued know-point views are
 * applied later in initListeners and initView. Play starts and completions are recorded per user
 * and video on a background AsyncTask, keeping only the highest status reached.
 */
package com.draremex.android.test.ui.common.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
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
import com.h.a.b.StatsTracker;
import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.base.utils.ScreenUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.base.utils.CurrentUserUtils;
import com.draremex.android.test.base.utils.DensityUtils;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.VideoViewRecord;
import com.draremex.android.test.view.HxVideoview;
import com.draremex.android.test.view.VideoMask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerFragment extends BaseFragment implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, GestureDetector.OnGestureListener, View.OnTouchListener {
    private static final String TAG = "VideoPlayerFragment";

    @Bind(R.id.vv)
    HxVideoview vv;

    @Bind(R.id.rl_title)
    RelativeLayout rl_title;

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

    @Bind(R.id.ll_know_point_box)
    LinearLayout ll_know_point_box;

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
    @Bind(R.id._tv_play_bg)
    LinearLayout TvPlayBg;
    /**
     * Read only in onPrepared, where its metadata is inspected once a user is logged in and a
     * duration is known.
     */
    private AVFile mediaFile;
    private boolean isFullScreen = false;
    private boolean showBackIcon;
    /**
     * Pixel size used for the video's centred layout params. initListeners reads it once, so
     * setVideoWidth and setVideoHeight must be called before the view is created; if neither ran,
     * both are 0.
     */
    private int videoWidth;
    private int videoHeight;
    private int duration;
    private String videoUrl;
    /**
     * Holds only the most recently started timer, and cancelHideTimer stops only that one.
     */
    private CountDownTimer hideTimer;
    private PlayerListener playerListener;
    private PrepareCallback prepareCallback;
    private RecordDBController recordController;
    private Context context;
    private FullScreenListener fullScreenListener;
    private ReadyListener readyListener;
    private TranslateAnimation slideUpIn;
    private TranslateAnimation slideDownIn;
    private TranslateAnimation slideDownOut;
    private TranslateAnimation slideUpOut;
    /**
     * Set once a swipe has changed volume, brightness or position. On ACTION_UP it makes onTouch
     * consume the event, so the mask's click does not also toggle the controls.
     */
    private boolean isAdjusting;
    /**
     * Reference point for the current swipe step. It is moved to the latest finger position after
     * each step, so every step is measured from where the last one happened rather than from the
     * first touch.
     */
    private float touchDownX;
    private float touchDownY;
    private float lastX;
    private float lastY;
    private float deltaX;
    private float deltaY;
    private GestureDetector gestureDetector;
    private int maxVolume;
    private int currentVolume;
    private AudioManager audioManager;
    /**
     * True from ACTION_DOWN until the swipe's axis is chosen; while it is true, small moves inside
     * the dead zone are swallowed.
     */
    private boolean isFirstScroll;
    private int scrollDirection;
    /**
     * Seek target in milliseconds, built up during a horizontal swipe. It starts from the playback
     * position at ACTION_DOWN and is applied only on ACTION_UP.
     */
    private int progressPosition;
    /**
     * Music stream volume on a 0 to 100 scale; each vertical swipe step moves it by 1.
     */
    private int volumePercent;
    private int maxVolumePercent = 100;
    /**
     * Milliseconds moved per horizontal swipe step.
     */
    private int seekStepMs = 1000;
    private int brightnessSteps = 100;
    /**
     * Brightness on a 0 to brightnessSteps scale, first read from the system setting in
     * initListeners.
     */
    private int currentBrightness;
    private float maxBrightness = 255;
    /**
     * The three values stored in scrollDirection to remember which quantity the current swipe
     * adjusts.
     */
    private int SCROLL_PROGRESS = 0;
    private int SCROLL_VOLUME = 1;
    private int SCROLL_BRIGHTNESS = 2;
    private int pendingFlagA;
    private int pendingFlagB;
    /**
     * Set by onPause only when the video was playing, and consumed once by onResume.
     * resumePosition is also overwritten by updateProgress on every timer tick.
     */
    private boolean resumeOnResume = false;
    private int resumePosition;
    /**
     * Know-point views built before the fragment was attached; initView adds them to the panel and
     * then empties the list.
     */
    private List<View> pendingViews = new ArrayList<View>();
    private boolean showKnowButton;
    /**
     * When true, completion writes its status to preferences under recordPrefix and skips the
     * database task.
     */
    private boolean isRecordEnabled = false;
    private String recordPrefix = "";
    private String videoId;
    private int videoIndex;
    private String videoTitle;
    /**
     * Seeks only when the user releases the thumb, not on each progress change, so dragging issues
     * one seek. Calls to setProgress from the hide timer land in the empty onProgressChanged and
     * have no effect.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress values are milliseconds because onPrepared sets the bar's maximum to the
            // video duration.
            int progress = seekBar.getProgress();
            if (vv != null) {
                seekTo(progress);
            }
        }
    };
    private static final float DEFAULT_SCALE = 1.0F;
    private static final float VOLUME_THRESHOLD = 0.7F;

    private void seekTo(int position) {
        vv.seekTo(position);
    }

    public boolean getFragmentName() {
        return isRecordEnabled;
    }

    public void setRecordEnabled(boolean isRecordEnabled) {
        this.isRecordEnabled = isRecordEnabled;
    }

    public String getRecordPrefix() {
        return recordPrefix;
    }

    public void setRecordPrefix(String recordPrefix) {
        this.recordPrefix = recordPrefix;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setPrepareCallback(PrepareCallback prepareCallback) {
        this.prepareCallback = prepareCallback;
    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    public void setMediaFile(AVFile mediaFile) {
        this.mediaFile = mediaFile;
    }


    public void setShowBackIcon(boolean showBackIcon) {
        this.showBackIcon = showBackIcon;
    }

    public boolean isShowKnowButton() {
        return showKnowButton;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Applies at once if the button is already bound; otherwise initView applies the stored value
     * later.
     */
    public void setShowKnowButton(boolean showKnowButton) {
        this.showKnowButton = showKnowButton;
        updateKnowButton();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing null as the parent means the root's layout attributes are not resolved against
        // the container during inflation.
        View inflate = inflater.inflate(R.layout.layout_video_player, null);
        return inflate;
    }

    @Override
    protected void initView() {
        super.initView();
        // The secondary back icon keeps its layout default unless showBackIcon was set before the
        // view was built.
        if (showBackIcon) {
            iv_play_back1.setVisibility(View.VISIBLE);
        }
        // addKnowPoint calls made before the activity existed were queued and are added here in
        // call order. Clearing the list afterwards keeps the same views from being added twice if
        // initView runs again.
        for (View view : pendingViews) {
            addKnowPointView(view);
        }
        pendingViews.clear();
        updateKnowButton();
    }

    private void addKnowPointView(View view) {
        ll_know_point_box.addView(view);
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        // Reads the system brightness before any swipe has adjusted the window's brightness.
        currentBrightness = getCurrentBrightness();
        recordDb = RecordDBController.getInstance(getActivity());
        _tv_video_title_.setText(this.videoTitle);

        gestureDetector = new GestureDetector(getActivity(), this);
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Integer scaling to a percentage; for example, a current level of 7 out of a maximum of
        // 15 gives 7*100/15 = 46.
        volumePercent = currentVolume * maxVolumePercent / maxVolume;
        recordController = RecordDBController.getInstance(getActivity());
        // The top bar enters from one of its own heights above its final place (Y from -100% to 0)
        // over 500 ms and slows down at the end. When it finishes, showTopBar leaves the bar that
        // matches the current mode visible.
        slideDownIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1.0F,
                Animation.RELATIVE_TO_SELF, 0);

        slideDownIn.setDuration(500);
        slideDownIn.setInterpolator(new DecelerateInterpolator());
        slideDownIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showTopBar();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The top bar leaves the same way in reverse over 300 ms, speeding up. At the end,
        // hideTopBar sets it to GONE so the bar does not reappear once the animation stops holding
        // it off screen.
        slideUpOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1.0F);
        slideUpOut.setDuration(300);
        slideUpOut.setInterpolator(new AccelerateInterpolator());
        slideUpOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hideTopBar();
            }
        });


        // The bottom bar rises from one own height below its final place over 500 ms.
        slideUpIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0F,
                Animation.RELATIVE_TO_SELF, 0);

        slideUpIn.setDuration(500);
        slideUpIn.setInterpolator(new DecelerateInterpolator());
        slideUpIn.setAnimationListener(new Animation.AnimationListener() {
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
        // The bottom bar slides down out of view. ll_controll becomes GONE only when the animation
        // ends, so isControlsVisible still reports true while it is sliding out.
        slideDownOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0F);
        slideDownOut.setDuration(300);
        slideDownOut.setInterpolator(new AccelerateInterpolator());
        slideDownOut.setAnimationListener(new Animation.AnimationListener() {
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
        sk.setOnSeekBarChangeListener(seekBarListener);
        // Fixed size taken from setVideoWidth and setVideoHeight, centred in the parent;
        // onVideoSizeChanged replaces these params later.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(getVideoWidth(), getVideoHeight());
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        vv.setLayoutParams(layoutParams1);
        // On completion the replay box appears and the completion status is recorded.
        vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onVideoCompleted();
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
        // A URL set before the view existed is loaded here; setVideoUrl handles URLs that arrive
        // later.
        if (videoUrl != null) {
            vv.setVideoURI(Uri.parse(videoUrl));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug("video player onResume");
        // Restarts only if onPause actually paused a playing video. The flag is cleared so a later
        // resume without a pause does not seek again.
        if (resumeOnResume) {
            vv.seekTo(resumePosition);
            vv.start();
            resumeOnResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.debug("video player onPause");
        if (vv != null && vv.isPlaying()) {
            vv.pause();
            // The position is read after pausing, so it matches where playback stopped.
            resumePosition = vv.getCurrentPosition();
            resumeOnResume = true;
        }
    }

    /**
     * In full screen the title strip is the top bar, otherwise the single back icon is; hideTopBar
     * mirrors this choice.
     */
    private void showTopBar() {
        if (isFullScreen()) {
            ll_full_screen_title.setVisibility(View.VISIBLE);
        } else {
            iv_play_back.setVisibility(View.VISIBLE);
        }
    }

    private void updateKnowButton() {
        if (bt_on_play_know_video != null) {
            if (isShowKnowButton()) {
                bt_on_play_know_video.setVisibility(View.VISIBLE);
            } else {
                bt_on_play_know_video.setVisibility(View.GONE);
            }
        }
    }

    private void hideTopBar() {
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
     * In record mode, status 2 goes to preferences and the know button is hidden; otherwise status
     * 2 goes to the database task. In both cases the play icon resets and the completion box
     * appears.
     */
    private void onVideoCompleted() {
        if (isRecordEnabled) {
            saveRecordStatus();
            bt_on_play_know_video.setVisibility(View.GONE);
        } else {
            submitRecord(2);
        }
        ib_play.setImageResource(R.drawable.player_play);
        fl_video_play_complete_box.setVisibility(View.VISIBLE);
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    private void saveRecordStatus() {
        // The key is recordPrefix followed by "status"; for example, the prefix "q12_" gives the
        // key "q12_status".
        PreferenceUtils.getInstance(getActivity()).putInt(recordPrefix + "status", 2);
    }

    private void submitRecord(int status) {
        // A new task is created per call because an AsyncTask instance can execute only once. The
        // database query and write run off the UI thread.
        new RecordTask().execute(status);
    }


    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so the media player does not go on to call
        // the completion listener.
        return true;
    }

    private void setSystemVolume(int volumePercent) {
        LogUtils.debug("set volume:{}", volumePercent);
        // Callers pass a stream level from 0 to maxVolume. Flag 0 means no system volume panel is
        // shown.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumePercent, 0);
    }

    private void hideCompleteBox() {
        fl_video_play_complete_box.setVisibility(View.GONE);
    }

    /**
     * Shows the background placeholder until onPrepared hides it. If the view is bound, the method
     * stops any current playback and loads the new URI immediately; otherwise initListeners loads
     * the stored URL later.
     */
    public void setVideoUrl(String videoUrl, String videoId) {
        this.videoUrl = videoUrl;
        this.videoId = videoId;
        if (TvPlayBg != null) {
            TvPlayBg.setVisibility(View.VISIBLE);
        }
        if (vv != null && videoUrl != null) {
            if (vv.isPlaying()) {
                vv.stopPlayback();
            }
            LogUtils.debug("set video url:{}", videoUrl);
            vv.setVideoURI(Uri.parse(videoUrl));
        }
    }

    public void setVideoUrlWithIndex(String videoUrl, String videoId, int index) {
        // TvPlayBg is used without a null check here, so this method needs the view to be bound
        // already.
        TvPlayBg.setVisibility(View.VISIBLE);
        this.videoIndex = index;
        this.videoUrl = videoUrl;
        this.videoId = videoId;
        if (vv != null && videoUrl != null) {
            if (vv.isPlaying()) {
                vv.stopPlayback();
            }
            LogUtils.debug("set video url:{}", videoUrl);
            vv.setVideoURI(Uri.parse(videoUrl));
        }
    }

    /**
     * Hides the start overlay and the completion box, starts playback, switches the icon to pause,
     * and shows the controls, which also starts the hide timer. Without a URL, only a toast
     * appears.
     */
    public void play() {
        if (videoUrl != null) {
            _rl_play_video_box.setVisibility(View.GONE);
            hideCompleteBox();
            LogUtils.debug("start video");
            vv.start();
            ib_play.setImageResource(R.drawable.player_pause);
            showControls();
            onPlayStart();
        } else {
            ToastUtils.showCenterToast(getActivity(), "没有视频可播放", Toast.LENGTH_SHORT);
        }
    }

    private void showControls() {
        // Skipping this when the bars are already visible avoids restarting the slide-in
        // animations and starting a second hide timer.
        if (!isControlsVisible()) {
            startHideTimer();
            if (isFullScreen()) {
                ll_full_screen_title.setVisibility(View.VISIBLE);
                ll_full_screen_title.clearAnimation();
                ll_full_screen_title.startAnimation(slideDownIn);
            } else {
                iv_play_back.setVisibility(View.VISIBLE);
                iv_play_back.clearAnimation();
                iv_play_back.startAnimation(slideDownIn);
            }
            ll_controll.setVisibility(View.VISIBLE);
            ll_controll.clearAnimation();
            ll_controll.startAnimation(slideUpIn);
        }
    }

    private void onPlayStart() {

    }

    private boolean isControlsVisible() {
        if (ll_controll.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    private void startHideTimer() {
        // Runs for 10 s with 1 s ticks. While playing, the progress display refreshes every
        // second, and after 10 s the bars slide out. If vv is gone at a tick, the timer cancels
        // itself.
        hideTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (vv != null) {
                    if (vv.isPlaying()) updateProgress();
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                if (vv != null) {
                    updateProgress();
                    toggleControls();
                }
            }
        }.start();
    }

    private void updateProgress() {
        // This also overwrites resumePosition, which onPause later replaces with the paused
        // position.
        resumePosition = vv.getCurrentPosition();
        sk.setProgress(resumePosition);
        tv_time_now.setText(StringUtils.getTimeInfo(resumePosition));
    }


    /**
     * When the know panel is open, a hide closes the panel instead. hideKnowPanel then starts a
     * fresh timer, so the bars go away one timer period later.
     */
    private void toggleControls() {
        if (isKnowPanelVisible()) {
            hideKnowPanel();
        } else {
            if (isFullScreen()) {
                ll_full_screen_title.clearAnimation();
                ll_full_screen_title.startAnimation(slideUpOut);
            } else {
                iv_play_back.clearAnimation();
                iv_play_back.startAnimation(slideUpOut);
            }
            ll_controll.clearAnimation();
            ll_controll.startAnimation(slideDownOut);
            // Stops the pending timer, so a manual hide is not followed by another onFinish
            // toggle.
            cancelHideTimer();
        }
    }

    private boolean isKnowPanelVisible() {
        if (sl_box.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    private void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.debug("video player onSaveInstanceState");
    }

    @OnClick(R.id.ib_play)
    public void setStartorPause() {
        // The decision follows vv.isPlaying(). Each branch sends a play or pause event to both
        // analytics trackers and swaps the button icon.
        if (vv != null) {
            if (!vv.isPlaying()) {
                if (videoUrl != null) {
                    vv.start();
                }
                MobclickAgent.onEvent(getActivity(), "click26");
                StatsTracker.getInstance().onEvent(getActivity(), "做题页_视频_播放");
                ib_play.setImageResource(R.drawable.player_pause);
                fl_video_play_complete_box.setVisibility(View.GONE);
            } else {
                vv.pause();
                MobclickAgent.onEvent(getActivity(), "click27");
                StatsTracker.getInstance().onEvent(getActivity(), "做题页_视频_暂停");
                ib_play.setImageResource(R.drawable.player_play);
            }
        }
    }

    private VideoMask.OnMaskListener maskListener;

    public void setMaskListener(VideoMask.OnMaskListener maskListener) {
        this.maskListener = maskListener;
    }


    @Override
    protected void initTitle() {
        super.initTitle();
        // Mask touches go to onTouch for swipe gestures, while taps on the mask reach maskOnClick
        // through the binder.
        rl_mask.setOnTouchListener(this);
        if (maskListener != null)
            rl_mask.setOnMaskListener(maskListener);
        vv.setOnPreparedListener(this);
        vv.setOnErrorListener(this);
        // Stops parents from intercepting touches so the know panel can scroll inside the player.
        // Returning false lets the scroll view still handle the event itself.
        sl_box.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });


    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        if (prepareCallback != null) {
            prepareCallback.onPrepareDone();
        }
        // The duration is in milliseconds and becomes the seek bar maximum, so bar progress and
        // playback positions share one unit.
        duration = mp.getDuration();
        sk.setMax(duration);
        tv_time_total.setText("/" + StringUtils.getTimeInfo(duration));
        // The placeholder is hidden one second after preparation rather than at once.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TvPlayBg != null) {
                    TvPlayBg.setVisibility(View.GONE);
                }
            }
        }, 1000);
        if (getCurrentUser() != null) {
            if (mediaFile != null) {
                if (mediaFile.getMetaData().get("time") == null && duration != 0) {
                    mediaFile.setObjectId(mediaFile.getObjectId());
                }
            }
        }
    }

    /**
     * Full screen gives the video the parent's full width at the given height and swaps the back
     * icon for the title strip. Normal mode centres a width-by-height video and closes the know
     * panel, which also restarts the hide timer.
     */
    public void onVideoSizeChanged(int width, int height) {
        LogUtils.debug("set video size:" + width + "," + height);
        if (isFullScreen) {
            MobclickAgent.onEvent(getActivity(), "click28");
            StatsTracker.getInstance().onEvent(getActivity(), "做题页_视频_全屏");
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height);
            vv.setLayoutParams(layoutParams1);
            ib_full_screen.setImageResource(R.drawable.player_normal);
            ll_full_screen_title.setVisibility(View.VISIBLE);
            iv_play_back.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width, height);
            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            vv.setLayoutParams(layoutParams1);
            ib_full_screen.setImageResource(R.drawable.player_full_screen);
            ll_full_screen_title.setVisibility(View.GONE);
            iv_play_back.setVisibility(View.VISIBLE);
            hideKnowPanel();
        }
    }

    /**
     * Stops playback if it is running and shows the start overlay again, so the next play comes
     * from the overlay button.
     */
    public void reset() {
        if (vv != null && vv.isPlaying()) {
            vv.stopPlayback();
        }
        resetPlayIcon();
        _rl_play_video_box.setVisibility(View.VISIBLE);
    }

    public void refreshView() {
        if (vv != null) {
            vv.refreshDrawableState();
        }
    }

    private void resetPlayIcon() {
        ib_play.setImageResource(R.drawable.player_play);
    }

    public void pausePlay() {
        if (vv != null && vv.isPlaying()) {
            vv.pause();
        }
        resetPlayIcon();
    }

    /**
     * addKnowPoint, addKnowPointExtra and addKnowPointMore all build the same kind of row through
     * createKnowPointView.
     */
    public void addKnowPoint(String know_point_title, String know_point_summary) {
        createKnowPointView(know_point_title, know_point_summary);
    }

    private void createKnowPointView(String know_point_title, String know_point_summary) {
        // Inflated with the context passed to setContext, so setContext must be called before any
        // know point is added.
        View point_view = View.inflate(context, R.layout.layout_know_point, null);
        TextView tv_title = (TextView) point_view.findViewById(R.id.tv_know_parse_title);
        TiikuDataView tv_content = (TiikuDataView) point_view.findViewById(R.id.tv_know_parse_content);

        // An empty title or summary hides that part of the row instead of showing a blank line.
        if (TextUtils.isEmpty(know_point_title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(know_point_title);
        }
        tv_content.setMaxImageWidth(275);
        tv_content.setImageClickable(true);
        if (TextUtils.isEmpty(know_point_summary)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setText(know_point_summary);
        }
        // Before the fragment is attached, the panel may not be bound, so the row is queued for
        // initView.
        if (getActivity() == null) {
            pendingViews.add(point_view);
        } else {
            addKnowPointView(point_view);
        }

    }

    public void addKnowPointExtra(String maRyContent, String maRyDefDesc) {
        createKnowPointView(maRyContent, maRyDefDesc);
    }

    public void addKnowPointMore(String ryContent, String ryDesc) {
        createKnowPointView(ryContent, ryDesc);
    }

    /**
     * Removes only rows already in the panel; views still waiting in pendingViews are kept.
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


    public static float getDefaultScale() {
        return 1.0f;
    }

    public FullScreenListener getFullScreenListener() {
        return fullScreenListener;
    }

    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    @OnClick(R.id._tv_play_video)
    public void _tv_play_video(View v) {
        if (isNotHttpUrl()) {
            playVideo();
        } else {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                playVideo();
            } else {
                ToastUtils.showCenterToast(getActivity(), "暂无网络,请检查网络或稍后重试", Toast.LENGTH_SHORT);
            }
        }

    }

    private boolean isNotHttpUrl() {
        return videoUrl == null || videoUrl.indexOf("http") == -1;
    }

    public void playVideo() {
        play();
        // Status 1 marks a started view; it never replaces a stored status that is already higher.
        submitRecord(1);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vv != null) {
            vv.stopPlayback();
        }
    }

    @OnClick(R.id.rl_mask)
    public void maskOnClick(View v) {

        // Tapping the mask hides the bars when they are visible and shows them otherwise.
        if (isControlsVisible()) {
            toggleControls();
        } else {
            showControls();
        }
    }

    @OnClick(R.id.ll_know_point)
    public void ll_know_point(View v) {
        if (isKnowPanelVisible()) {
            hideKnowPanel();
        } else {
            showKnowPanel();
        }
    }

    @OnClick(R.id.bt_replay)
    public void bt_replay(View v) {
        this.play();
    }

    @OnClick(R.id.iv_play_back_1)
    public void iv_play_back_1(View v) {
        iv_play_back(null);
    }

    @OnClick({R.id.iv_play_back, R.id.iv_play_back1})
    public void iv_play_back(View v) {
        // In full screen, back leaves full screen through the same path as the full-screen button;
        // otherwise it finishes the hosting activity.
        if (isFullScreen()) {
            changefullScreen(null);
        } else {
            getActivity().finish();
        }
    }

    @OnClick(R.id.ib_full_screen)
    public void changefullScreen(View view) {
        // Without a FullScreenListener nothing happens here, including the guide overlay.
        if (fullScreenListener != null) {
            fullScreenListener.onFullScreenToggled();
            // The guide covers the whole root with a tinted image. Tapping it removes the image
            // and turns the flag off, so it keeps appearing on each toggle until it is dismissed
            // once.
            if (sessionHelper.isShowFullScreenGuide()) {
                final ImageView view1 = new ImageView(getActivity());
                view1.setBackgroundResource(R.color.color_4c000000);
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rl_video_root.removeView(view1);
                        sessionHelper.setShowFullScreenGuide(false);
                    }
                });
                view1.setImageResource(R.drawable.full_screen_guide);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                rl_video_root.addView(view1, layoutParams);
            }
        }
    }

    @OnClick(R.id.bt_on_play_know_video)
    public void bt_on_play_know_video(View v) {
        if (fullScreenListener != null) {
            fullScreenListener.onKnowButtonClicked();
        }
    }

    /**
     * Opening the panel cancels auto-hide so the bars stay visible while reading; hideKnowPanel
     * restarts the timer.
     */
    private void showKnowPanel() {
        sl_box.setVisibility(View.VISIBLE);
        _iv_center_icon.setImageResource(R.drawable.category_up);
        cancelHideTimer();
    }

    private void hideKnowPanel() {
        sl_box.setVisibility(View.GONE);
        _iv_center_icon.setImageResource(R.drawable.category_down);
        startHideTimer();
    }


    public int getVideoIndex() {
        return videoIndex;
    }

    public void setVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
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
     * The axis is chosen on the first scroll by the larger distance. In volume mode each call
     * moves currentVolume one step within 0..maxVolume: up when distanceY reaches 0.7 dp converted
     * to pixels, otherwise down.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        LogUtils.debug("onScroll:{},{}", distanceX, distanceY);
        if (isFirstScroll) {
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                scrollDirection = SCROLL_PROGRESS;
            } else {
                scrollDirection = SCROLL_VOLUME;
            }
            isFirstScroll = false;
        }
        if (scrollDirection == SCROLL_VOLUME) {
            if (distanceY >= DensityUtils.dp2px(getActivity(), VOLUME_THRESHOLD)) {
                if (currentVolume < maxVolume) {
                    currentVolume++;
                }
                isAdjusting = true;
                applyVolumeChange();
            } else if (distanceY < DensityUtils.dp2px(getActivity(), VOLUME_THRESHOLD)) {
                if (currentVolume > 0) {
                    currentVolume--;
                }
                isAdjusting = true;
                applyVolumeChange();
            }
        }
        return false;
    }

    private void applyVolumeChange() {
        _ll_volume_box.setVisibility(View.VISIBLE);
        // Shows the level as a percentage of the maximum; for example, 6 of 15 shows "40%".
        _tv_volume_percent.setText(String.format("%d%%", currentVolume * 100 / maxVolume));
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
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch resets the swipe state and starts the seek target from the current
                // playback position.
                touchDownX = event.getX();
                touchDownY = event.getY();
                isFirstScroll = true;
                isAdjusting = false;
                progressPosition = vv.getCurrentPosition();
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = event.getX();
                lastY = event.getY();
                // Positive deltaY means the finger moved up; positive deltaX means it moved left.
                deltaX = touchDownX - lastX;
                deltaY = touchDownY - lastY;

                // A 30 dp dead zone applies before an axis is chosen, and returning true consumes
                // these small moves.
                int DELTA_UNIT_THRESHOLD = DensityUtils.dp2px(getActivity(), 30.0F);

                // Movement too small to count as a gesture step yet
                if (isFirstScroll && Math.abs(deltaX) < DELTA_UNIT_THRESHOLD &&
                        Math.abs(deltaY) < DELTA_UNIT_THRESHOLD) {
                    return true;
                }
                if (isFirstScroll) {
                    // Horizontal wins when |dx| > |dy|. Vertical swipes on either half of the
                    // screen adjust volume.
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        scrollDirection = SCROLL_PROGRESS;
                    } else {
                        if (ScreenUtils.getScreenWidth((Context) getActivity()) / 2 > touchDownX) {
                            scrollDirection = SCROLL_VOLUME;
                        } else {
                            scrollDirection = SCROLL_VOLUME;
                        }
                    }
                    isFirstScroll = false;
                }

                if (scrollDirection == SCROLL_BRIGHTNESS) {
                    // Each step of at least 0.7 dp up or down changes brightness by 1 within
                    // 0..brightnessSteps and moves the reference point to the finger.
                    if (deltaY >= DensityUtils.dp2px(getActivity(), VOLUME_THRESHOLD)) {
                        if (currentBrightness < brightnessSteps) {
                            currentBrightness++;
                        }
                        touchDownY = lastY;
                        isAdjusting = true;
                        setBrightness(currentBrightness);

                    } else if (deltaY < 0 - DensityUtils.dp2px(getActivity(), VOLUME_THRESHOLD)) {
                        if (currentBrightness > 0) {
                            currentBrightness--;
                        }
                        touchDownY = lastY;
                        isAdjusting = true;
                        setBrightness(currentBrightness);
                    }
                } else if (scrollDirection == SCROLL_VOLUME) {

                    // Each move event gives at most one step: an upward move of at least 0.7 dp
                    // raises volumePercent by 1, capped at 100, and resets the reference. A fast
                    // 14 dp move in one event therefore counts as one step, not twenty.
                    if (deltaY >= DensityUtils.dp2px(getActivity(), VOLUME_THRESHOLD)) {
                        if (volumePercent < maxVolumePercent) {
                            volumePercent++;
                        }
                        touchDownY = lastY;
                        isAdjusting = true;
                        applyVolumeBar();
                    } else if (deltaY < 0 - DensityUtils.dp2px(getActivity(), VOLUME_THRESHOLD)) {
                        if (volumePercent > 0) {
                            volumePercent--;
                        }
                        touchDownY = lastY;
                        isAdjusting = true;
                        applyVolumeBar();
                    }
                } else {
                    // Each move of at least 1 dp to the left rewinds 1000 ms, clamped at 0; for
                    // example, 2500 goes to 1500, then 500, then 0. Moves to the right advance
                    // until the duration is reached. Only the preview box updates; no seek happens
                    // until release.
                    if (deltaX >= DensityUtils.dp2px(getActivity(), 1.0F)) {
                        if (progressPosition > 0) {
                            progressPosition -= seekStepMs;
                            if (progressPosition < 0) {
                                progressPosition = 0;
                            }
                            _iv_progress_icon.setImageResource(R.drawable.prgress_left);
                        }
                        touchDownX = lastX;
                        isAdjusting = true;
                        updateProgressUi(progressPosition);
                    } else if (deltaX < 0 - DensityUtils.dp2px(getActivity(), 1.0F)) {
                        if (progressPosition < duration) {
                            progressPosition += seekStepMs;
                            if (progressPosition > duration) {
                                progressPosition = duration;
                            }
                            _iv_progress_icon.setImageResource(R.drawable.prgress_right);
                        }
                        touchDownX = lastX;
                        isAdjusting = true;
                        updateProgressUi(progressPosition);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Runs only when an axis was chosen. A horizontal swipe seeks to the built-up
                // target; any vertical mode hides the shared box that volume and brightness both
                // use.
                if (!isFirstScroll) {
                    if (scrollDirection == SCROLL_PROGRESS) {
                        _ll_progress_box.setVisibility(View.GONE);
                        seekTo(progressPosition);
                    } else {
                        _ll_volume_box.setVisibility(View.GONE);
                    }

                }
                // Consumes the release after an adjustment so the mask's click handler does not
                // fire. A plain tap returns false and becomes a click.
                if (isAdjusting) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void applyVolumeBar() {
        _ll_volume_box.setVisibility(View.VISIBLE);
        _iv_volume_icon.setImageResource(R.drawable.volume);
        _tv_volume_percent.setText(String.format("%d%%", volumePercent));
        if (volumePercent == 0) {
            setSystemVolume(0);
        } else {
            // Converts the percentage back to a stream level; for example, maxVolume 15 at 40%
            // gives 15*40/100 = 6.
            setSystemVolume(maxVolume * volumePercent / maxVolumePercent);
        }
    }

    private void setBrightness(int currentBrightness) {
        float brightness = 0;
        try {
            // For example, a value of 50 gives 127.5, and the window's screenBrightness becomes
            // 0.5 on its 0 to 1 scale.
            brightness = maxBrightness * currentBrightness / brightnessSteps;
        } catch (Exception e) {
            e.printStackTrace();
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.screenBrightness = brightness / (maxBrightness);
        getActivity().getWindow().setAttributes(lp);
        _ll_volume_box.setVisibility(View.VISIBLE);
        _iv_volume_icon.setImageResource(R.drawable.light);
        _tv_volume_percent.setText(String.format("%d%%", currentBrightness));
    }

    private int getCurrentBrightness() {
        int brightness = Settings.System.getInt(getActivity().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0);
        // Maps the system's 0..255 value to 0..100; for example, 128 gives 100/(255/128), which
        // truncates to 50.
        return (int) (100.0 / (maxBrightness / brightness));
    }


    private void updateProgressUi(int progressPosition) {
        _tv_progress_percent.setText(StringUtils.getTimeInfo(progressPosition));
        _ll_progress_box.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //初始化控件
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields after the view is destroyed; the null checks in the public
        // setters rely on this.
        ButterKnife.unbind(this);
    }

    private RecordDBController recordDb;

    /**
     * Looks up the record by user id and the key user id plus videoId, and writes only when none
     * exists or the new status is higher. For example, stored 1 with new 2 updates; stored 2 with
     * new 1 is kept.
     */
    private void recordPlayback(int status, int isSync) {
        VideoViewRecord record = recordDb.queryVideoRecord(CurrentUserUtils.getCurrentUserId(),
                CurrentUserUtils.getCurrentUserId() + videoId);
        if (record == null) {
            saveRecord(status, isSync);
        } else if (status > record.getStatus()) {
            saveRecord(status, isSync);
        }
    }

    private void saveRecord(int status, int isSync) {
        VideoViewRecord record = new VideoViewRecord();
        record.setUid(CurrentUserUtils.getCurrentUserId());
        record.setVideoId(videoId);
        record.setStatus(status);
        record.setIsSync(isSync);
        record.genenertor();
        recordDb.newOrUpdate(record);
    }

    /**
     * isSync is 1 when checkLogin(false) passes and 0 otherwise. The query and write both run on
     * the task's background thread.
     */
    class RecordTask extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... params) {
            if (checkLogin(false)) {
                recordPlayback(params[0], 1);
            } else {
                recordPlayback(params[0], 0);
            }
            return null;
        }
    }

    public void setTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        if (_tv_video_title_ != null) {
            _tv_video_title_.setText(videoTitle);
        }
    }

    /**
     * There is no null check, so the view must be bound before this is called.
     */
    public void setKnowButtonText(String knowButtonText) {
        bt_on_play_know_video.setText(knowButtonText);
    }

    public interface PlayerListener {
        void onPlayCompleted();

        void onControlsHidden();
    }

    public interface ReadyListener {
        void onReady();
    }

    /**
     * Invoked first in onPrepared, before the duration is read and the seek bar is set up.
     */
    public interface PrepareCallback {
        void onPrepareDone();
    }

    /**
     * onFullScreenToggled comes from the full-screen button and from back while in full screen;
     * onKnowButtonClicked comes from the know button.
     */
    public interface FullScreenListener {
        void onFullScreenToggled();

        void onKnowButtonClicked();
    }
}

package com.draremex.android.test.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.draremex.android.test.a.Callback;

/**
 * 页面内嵌的视频播放器：播放/暂停、全屏切换、返回。
 * 全屏切换后回调 onSuccess2（由页面切换横竖屏），点返回回调 onFailure2（由页面退出全屏或关闭播放器）。
 */
public class JVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private final LinearLayout controller;
    private final TextView playButton;
    private final TextView fullButton;
    private Callback iVideoPlayer;
    private boolean fullScreen;

    public JVideoPlayer(Context context) {
        this(context, null);
    }

    public JVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        TextView back = button("返回");
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iVideoPlayer != null) {
                    iVideoPlayer.onFailure2();
                }
            }
        });

        controller = new LinearLayout(context);
        controller.setOrientation(LinearLayout.HORIZONTAL);
        controller.setBackgroundColor(0x80000000);
        playButton = button("暂停");
        fullButton = button("全屏");
        View space = new View(context);
        controller.addView(playButton);
        controller.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        controller.addView(fullButton);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playButton.setText("播放");
                } else {
                    videoView.start();
                    playButton.setText("暂停");
                }
            }
        });
        fullButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFull();
            }
        });
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.setVisibility(controller.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setText("播放");
            }
        });
    }

    private TextView button(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void setiVideoPlayer(Callback iVideoPlayer) {
        this.iVideoPlayer = iVideoPlayer;
    }

    public void setUrl(String url) {
        videoView.setVideoURI(Uri.parse(url));
    }

    public void start() {
        videoView.start();
        playButton.setText("暂停");
    }

    public void stop() {
        videoView.stopPlayback();
        playButton.setText("播放");
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** 切换全屏/非全屏 */
    public void setFull() {
        fullScreen = !fullScreen;
        fullButton.setText(fullScreen ? "退出全屏" : "全屏");
        if (iVideoPlayer != null) {
            iVideoPlayer.onSuccess2();
        }
    }
}

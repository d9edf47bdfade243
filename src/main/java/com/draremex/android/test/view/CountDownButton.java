/*
 * A Button that passes taps to its listener and, once startCountDown is called, shows a 60-second
 * countdown while staying disabled. The tick runnable is posted once a second on the main-thread
 * handler and decrements remaining. When remaining reaches zero, tick restores normalText, enables
 * the button and calls onFinish.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * 获取验证码按钮：点击交给监听者，开始倒计时后按钮不可用并显示剩余秒数，倒计时结束恢复可用
 */
public class CountDownButton extends Button implements View.OnClickListener {

    public interface OnCountButtonListner {
        void onGetCodeClick(View v);

        void onFinish();
    }

    private static final int SECONDS = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountButtonListner listener;
    private CharSequence normalText;
    private int remaining;
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining <= 0) {
                counting = false;
                setText(normalText);
                CountDownButton.super.setEnabled(true);
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                setText(remaining + "秒后重新获取");
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Empty text from XML gets the default label; normalText is read after this, so it is the
        // text restored after a countdown.
        if (getText() == null || getText().length() == 0) {
            setText("获取验证码");
        }
        normalText = getText();
        // The button is its own click listener; a later setOnClickListener call replaces it and
        // stops the forwarding.
        super.setOnClickListener(this);
    }

    public void setOnButtonClickListner(OnCountButtonListner listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A tap does not start the countdown, because the listener must call startCountDown; taps
        // made during a countdown are dropped.
        if (listener != null && !counting) {
            listener.onGetCodeClick(v);
        }
    }

    /** 开始倒计时 */
    public void startCountDown() {
        // Clears any pending tick so that a restart begins again at 60 instead of running two
        // timers.
        handler.removeCallbacks(tick);
        counting = true;
        remaining = SECONDS;
        super.setEnabled(false);
        setText(remaining + "秒后重新获取");
        handler.postDelayed(tick, 1000);
    }

    /** 倒计时中保持不可用 */
    @Override
    public void setEnabled(boolean enabled) {
        // Requests to enable the button during a countdown are ignored and not remembered; tick
        // re-enables it through super at the end.
        super.setEnabled(enabled && !counting);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}

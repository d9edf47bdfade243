package com.draremex.android.test.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Video mask that reports touch down and touch up to a listener.
 */
public class VideoMask extends RelativeLayout {
    private final String TAG = this.getClass().getSimpleName();
    private OnMaskListener onMaskListener;

    public VideoMask(Context context) {
        super(context);
    }

    public VideoMask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoMask(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoMask(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnMaskListener(OnMaskListener onMaskListener) {
        this.onMaskListener = onMaskListener;
    }

    /**
     * Down and up are reported here, before the mask's touch listener, which may consume the up
     * after a drag, and before its children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (onMaskListener != null) {
                    onMaskListener.onMaskTouchDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                if (onMaskListener != null) {
                    onMaskListener.onMaskTouchUp();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // If this returns false on down, the layout gets no further events of the gesture and the
        // up callback is never sent.
        return super.dispatchTouchEvent(event) || onMaskListener != null;
    }


    public interface OnMaskListener {

        /**
         * OnMaskTouch Down
         */
        void onMaskTouchDown();

        /**
         * OnMaskTouch Up
         */
        void onMaskTouchUp();

    }
}

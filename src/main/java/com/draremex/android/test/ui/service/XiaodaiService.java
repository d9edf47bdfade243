/*
 * Shows the notice held in AppState as a floating system-alert overlay across the bottom of the
 * screen, and takes it down when the service stops. onCreate builds the overlay only when a notice
 * is present. Tapping the close icon, or tapping the body of a notice that has a URL, stops the
 * service and clears AppState.notice. Tapping the body also opens WebActivity with that URL.
 * onDestroy then removes the view through the same windowManager that added it.
 */
package com.draremex.android.test.ui.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.ui.common.WebActivity;

public class XiaodaiService extends Service {
    private static final String TAG = "FxService";
    /**
     * These three fields are set only in showNotice, so windowManager is non-null whenever
     * noticeView is, which onDestroy relies on.
     */
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;
    Button closeButton;
    RelativeLayout noticeView;

    @Override
    public void onCreate() {

        super.onCreate();
        Log.i(TAG, "oncreat");
        // The overlay is built once per service instance, so a notice set while the service is
        // already running is not shown until it is stopped and started again. A service that the
        // system restarts with no notice shows nothing.
        if (AppState.notice != null) {
            showNotice();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showNotice() {
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getApplication().getSystemService(
                getApplication().WINDOW_SERVICE);
        Log.i(TAG, "mWindowManager--->" + windowManager);

        // 系统悬浮窗口，不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // 调整悬浮窗口至左下角
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        // 设置x、y初始值
        layoutParams.x = 0;
        // With BOTTOM gravity, y is measured up from the bottom edge, so the overlay sits 100 px
        // above the bottom of the screen.
        layoutParams.y = 100;
        // 设置悬浮窗口长宽数据
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;


        // With a null parent the root's XML layout params are ignored, so the window LayoutParams
        // alone decide the overlay's size.
        noticeView = (RelativeLayout) LayoutInflater.from(getApplication())
                .inflate(R.layout.xiaodai_notice, null);

        RelativeLayout ll_root = (RelativeLayout) noticeView
                .findViewById(R.id.ll_root);
        TextView title = (TextView) noticeView.findViewById(R.id.xd_title);
        TextView content = (TextView) noticeView.findViewById(R.id.xd_content);

        // A null or empty content or title hides its view, and setText below then just leaves that
        // hidden view blank.
        if (AppState.notice.getContent() == null || AppState.notice.getContent().equals("")) {
            content.setVisibility(View.GONE);
        }

        if (AppState.notice.getTitle() == null || AppState.notice.getTitle().equals("")) {
            title.setVisibility(View.GONE);
        }
        content.setText(AppState.notice.getContent());
        title.setText(AppState.notice.getTitle());

        ImageView xdClose = (ImageView) noticeView.findViewById(R.id.xd_close);

        // stopService leads to onDestroy, which removes the overlay, and clearing the notice makes
        // a later start show nothing.
        xdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), XiaodaiService.class);
                stopService(i);
                AppState.notice = null;
            }
        });

        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A notice with no URL ignores body taps, so the overlay stays until the close
                // icon is used.
                if (AppState.notice.getUrl() != null) {

                    Intent i = new Intent(getApplicationContext(), WebActivity.class);
                    i.putExtra("url", AppState.notice.getUrl());
                    // NEW_TASK is needed because the activity is started from a Service context
                    // rather than from an activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                    Intent si = new Intent(getApplicationContext(), XiaodaiService.class);
                    stopService(si);
                    AppState.notice = null;
                }
            }
        });

        // 显示悬浮窗口

        windowManager.addView(noticeView, layoutParams);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // noticeView is null when there was no notice or onCreate failed before inflating, so
        // removal is skipped in that case.
        if (noticeView != null) {
            windowManager.removeView(noticeView);
        }
    }
}

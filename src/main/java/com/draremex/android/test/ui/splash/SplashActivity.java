/*
 * Runs the launch screen. It starts analytics, shows a stored ad image if its file exists, does
 * one-time setup on first launch, and opens MainActivity after three seconds unless the user
 * leaves earlier. A countdown timer drives the skip label while a handler runnable does the timed
 * jump. Skip cancels both, an ad tap removes the runnable, and onDestroy clears both. The start
 * button instead sends the user to CityActivity, marked as a first visit.
 */
package com.draremex.android.test.ui.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.android.test.R;
import com.draremex.android.test.AppState;
import com.draremex.android.test.base.activity.BaseActivity;
import com.draremex.android.test.base.utils.AppHelper;
import com.draremex.android.test.ui.common.MainActivity;
import com.draremex.android.test.ui.common.WebActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.splash_bt_start)
    Button bt_start;

    @Bind(R.id.rl_whole_layout)
    RelativeLayout rlWholeLayout;

    @Bind(R.id.netsplash)
    ImageView netsplash;

    @Bind(R.id.tv_skip)
    TextView tvSkip;

    /**
     * Counts down the three seconds shown on the skip label; the navigation itself is done by
     * startMainRunnable, not by this timer.
     */
    private SkipCountDownTimer cdt;

    private Handler handler = new Handler();

    private Runnable startMainRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        onSuccess2();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(startMainRunnable);
        if (cdt != null) {
            cdt.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Ad taps stay off until an ad image is found below.
        netsplash.setClickable(false);

        cdt = new SkipCountDownTimer(3000, 1000);
        cdt.start();

       // 判断是否存在广告启动图
        if (sessionManager.getInstance(this).getSplashName() != null && sessionManager.getInstance(this).getSplashName().length() > 0) {
            if (AppHelper.fileExists(Environment.getExternalStorageDirectory().getAbsolutePath() + "/al/Splash/" + sessionManager.getInstance(SplashActivity.this).getSplashName() + ".png")){
                //获取广告图
                Bitmap b = AppHelper.decodeBitmap(Environment.getExternalStorageDirectory().getAbsolutePath() + "/al/Splash/" + sessionManager.getInstance(SplashActivity.this).getSplashName() + ".png");
                //设为图片
                netsplash.setImageBitmap(b);
                netsplash.setClickable(true);
                tvSkip.setVisibility(View.VISIBLE);
            }else{
                sessionManager.getInstance(SplashActivity.this).setSplashName("");
            }
        }else{
            sessionManager.getInstance(SplashActivity.this).setSplashName("");
        }


        // 第一次启动APP
        if (sessionManager.isFirstLaunch()) {
            // First launch hides the ad image and stores defaults: the update-tip flag and the
            // channel, using the default when none is found. It also empties the download folder.
            netsplash.setVisibility(View.GONE);
            sessionManager.put("updatetip", 1);
            String channel = AppHelper.getChannel(this);
            if(channel.equals("")){
                channel = AppState.DEFAULT_CHANNEL;
            }
            sessionManager.put("CHANNEL", channel);
            //删除下载目录下文件目录
            deleteFiles(Environment.getExternalStorageDirectory().getAbsolutePath() + "/GSVod/DownLoad/0/", true);
        }

        // 3秒后进入主页
        this.startMainRunnable = new Runnable() {
            @Override
            public void run()
            {
                openActivityNewTask(MainActivity.class);
            }
        };
        // 3000 ms matches the countdown length, so the jump happens as the label reaches its end.
        handler.postDelayed(startMainRunnable, 3000);
    }

    /**
     * Recurses depth-first and deletes only files. Directories, including the starting one, are
     * kept even with deleteThisPath true. Any exception is printed and ends the walk.
     */
    public void deleteFiles(String path, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                if (file.isDirectory()) {
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFiles(files[i].getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.tv_skip)
    protected void tv_skip() {
        // Opens MainActivity at once, then cancels the pending jump and the timer so the timed
        // jump cannot open it again.
        openActivity(MainActivity.class);
        finish();
        //移除计时器
        handler.removeCallbacks(startMainRunnable);
        cdt.cancel();
    }

    /**点击事件，点击后进入城市选择页面*/
    @OnClick(R.id.splash_bt_start)
    protected void splash_bt_start() {
        Intent intent = new Intent(getActivityContext(), CityActivity.class);
        intent.putExtra("isFirst", true);
        openIntent(intent);
    }

    /**点击事件，点击后跳转到广告页面*/
    @OnClick(R.id.netsplash)
    protected void netsplash() {
        // Acts only when an ad URL is stored. MainActivity starts first and WebActivity on top of
        // it, so leaving the web page returns to the main screen.
        if (!sessionManager.getInstance(SplashActivity.this).getSplashUrl().isEmpty()) {
            handler.removeCallbacks(startMainRunnable);

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);

            intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", sessionManager.getInstance(SplashActivity.this).getSplashUrl());
            startActivity(intent);
            finish();
        }
    }

    private void onSuccess2() {
        // Falls back to the app's default channel when none is reported, the same rule the
        // first-launch setup uses.
        String channel = AppHelper.getChannel(this);
        if(channel.equals("")){
            channel = AppState.DEFAULT_CHANNEL;
        }
        MobclickAgent.startWithConfigure(
                new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APPKEY"
                        , channel));
    }

    class SkipCountDownTimer extends CountDownTimer {
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Leaves the last label at 1 rather than 0 when time runs out.
            tvSkip.setText("1跳过");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division plus one rounds the remaining seconds up: a tick with 2,400 ms left
            // shows 3, and one with 400 ms left shows 1.
            tvSkip.setText(millisUntilFinished / 1000+1 + "跳过");
        }

    }

}

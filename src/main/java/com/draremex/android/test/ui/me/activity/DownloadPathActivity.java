/*
 * Chooses whether downloads are stored on the phone or on the SD card, saving the choice in
 * sessionManager and showing a check mark on the current option. Choosing the SD card is refused
 * with a toast when fewer than two storage directories are found, and the saved choice is then
 * left unchanged.
 */
package com.draremex.android.test.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.StoragePaths;
import com.draremex.android.test.base.utils.ToastUtils;

/**
 * 下载路径：手机本地或SD卡
 */
public class DownloadPathActivity extends BaseTitleActivity implements View.OnClickListener {

    private ImageView ivPhone;
    private ImageView ivSdCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_path);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.setTitle("下载路径");
        ivPhone = (ImageView) findViewById(R.id.iv_check_phone);
        ivSdCard = (ImageView) findViewById(R.id.iv_check_sdcard);
        findViewById(R.id.rl_phone).setOnClickListener(this);
        findViewById(R.id.rl_sdcard).setOnClickListener(this);
        showChecked();
    }

    private void showChecked() {
        // Both marks are drawn from the stored setting rather than from the tapped row, so exactly
        // one of them is visible.
        boolean onSdCard = sessionManager.isStorageOnSdCard();
        ivPhone.setVisibility(onSdCard ? View.INVISIBLE : View.VISIBLE);
        ivSdCard.setVisibility(onSdCard ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_sdcard) {
            // 只有一个存储目录时没有可用的SD卡
            if (StoragePaths.getStorageDirs(getActivityContext()).size() < 2) {
                ToastUtils.showCenterToast(getActivityContext(), "未检测到SD卡", Toast.LENGTH_SHORT);
                // Returning here skips both saving and redrawing, so the previous choice stays as
                // it was.
                return;
            }
            sessionManager.setStorageOnSdCard(true);
        } else {
            sessionManager.setStorageOnSdCard(false);
        }
        showChecked();
    }
}

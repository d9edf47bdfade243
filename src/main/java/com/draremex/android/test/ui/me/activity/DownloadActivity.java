/*
 * Hosts two fragments in one container, one for finished and one for unfinished downloads, and
 * switches between them with hide and show rather than replace, so both stay added. showPage
 * records which page is visible and sets the tab selection and the right-button text. Edit mode
 * exists only on the unfinished page: the right button toggles it, and it is forced off whenever
 * the finished page is shown.
 */
package com.draremex.android.test.ui.me.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.ui.me.fragment.FragmentDownloadnofinish;
import com.draremex.android.test.ui.me.fragment.FragmentDownlodFinish;

/**
 * 下载管理：已完成 / 下载中 两页，下载中一页可进入编辑模式
 */
public class DownloadActivity extends BaseTitleActivity implements View.OnClickListener {

    private TextView tvFinish;
    private TextView tvNoFinish;
    private FragmentDownlodFinish finishFragment;
    private FragmentDownloadnofinish noFinishFragment;
    private boolean showingNoFinish;
    private boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.setTitle("下载管理");
        tvFinish = (TextView) findViewById(R.id.tv_download_finish);
        tvNoFinish = (TextView) findViewById(R.id.tv_download_nofinish);
        tvFinish.setOnClickListener(this);
        tvNoFinish.setOnClickListener(this);
        finishFragment = new FragmentDownlodFinish();
        noFinishFragment = new FragmentDownloadnofinish();
        // Both fragments are added once, with the unfinished one hidden, so later page switches
        // only toggle visibility.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_download_content, finishFragment)
                .add(R.id.fl_download_content, noFinishFragment)
                .hide(noFinishFragment)
                .commit();
        // Starts on the finished page, which also resets edit mode and hides the right text.
        showPage(false);
    }

    @Override
    public void onClick(View v) {
        showPage(v.getId() == R.id.tv_download_nofinish);
    }

    private void showPage(boolean noFinish) {
        showingNoFinish = noFinish;
        tvFinish.setSelected(!noFinish);
        tvNoFinish.setSelected(noFinish);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (noFinish) {
            transaction.hide(finishFragment).show(noFinishFragment);
            tb.setRightButtonTextForS("编辑");
            tb.showRightButton();
        } else {
            transaction.hide(noFinishFragment).show(finishFragment);
            // Leaving the unfinished page cancels edit mode, so returning to it starts in normal
            // view with the storage bar shown.
            setEditMode(false);
            tb.hiddenRightText();
        }
        transaction.commit();
    }

    private void setEditMode(boolean edit) {
        editMode = edit;
        // Edit mode and the storage bar exclude each other: the bar shows only when not editing.
        noFinishFragment.setEditMode(edit);
        noFinishFragment.setStorageBarVisible(!edit);
        tb.setRightButtonTextForS(edit ? "取消" : "编辑");
    }

    /* 标题栏右侧：编辑 / 取消 */
    @Override
    public void onRightButtonClick() {
        if (showingNoFinish) {
            setEditMode(!editMode);
        }
    }
}

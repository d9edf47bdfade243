/*
 * Adapts ItemVideoChild for rows in the cache list. It hides the study status, exam info, extra
 * button and top-right hint, and uses no left margin. setDownloadData adds the title, bottom
 * padding and the edit-mode checkbox. refresh maps the download status to the controller icon, the
 * status texts and a label that is shown next to the file size.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.android.test.R;

public class ItemCacheVideoChild extends ItemVideoChild {
    public ItemCacheVideoChild(Context context) {
        super(context);
    }

    public ItemCacheVideoChild(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemCacheVideoChild(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemCacheVideoChild(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Label for the current status, cleared at the start of each refresh; statuses not listed in
     * the switch leave it empty.
     */
    private String currentStringStatus;

    @Override
    protected void init(Context context) {
        // Unlike the views set to GONE in initStatus, this one uses INVISIBLE, so it still takes
        // up its layout space.
        super.init(context);
        //将学习状态隐藏
        ll_study_status.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLeftMargin(Context context) {
        return 0;
    }

    @Override
    public void initStatus() {
        super.initStatus();
        tv_exam_info.setVisibility(GONE);
        //隐藏其他按钮
        tv_other.setVisibility(GONE);
        //隐藏右上侧提示框
        tv_right_range.setVisibility(GONE);
    }

    @Override
    public void setDownloadData(DownloadInfo downloadData) {
        super.setDownloadData(downloadData);
        tv_title.setText(downloadData.getName());
        // Overwrites all four paddings, keeping only padding2 at the bottom.
        setPadding(0, 0, 0, padding2);
        // Both branches set the checkbox explicitly, so visibility and checked state always match
        // the current downloadData and never a previous bind's.
        if (downloadData.isEditModel()) {
            cb_select.setVisibility(VISIBLE);
        } else {
            cb_select.setVisibility(GONE);
        }
        if (downloadData.isSelected()) {
            cb_select.setChecked(true);
        } else {
            cb_select.setChecked(false);
        }
    }

    @Override
    public void refresh() {
        currentStringStatus = "";
        switch (downloadInfo.getStatus()) {
            // downloadInfo is cleared, so the size line below is skipped; another refresh needs
            // downloadInfo set again first, since the switch reads its status.
            case DELETE:
                iv_download_controller.setVisibility(GONE);
                downloadInfo = null;
                break;
            // START and LOADING only hide the controller; the two status text views keep whatever
            // they showed before.
            case START:
            case LOADING:
                iv_download_controller.setVisibility(GONE);
                currentStringStatus = "下载中";
                break;
            case WAITING:
                iv_download_controller.setImageResource(R.drawable.download_wait);
                iv_download_controller.setVisibility(VISIBLE);
                tv_download_status1.setText(R.string.video_downloaded_wait);
                tv_download_status2.setVisibility(GONE);
                currentStringStatus = "等待下载";
                break;
            // PAUSE and ERROR are handled the same way, with the resume icon and the same paused
            // label.
            case PAUSE:
            case ERROR:
                iv_download_controller.setImageResource(R.drawable.download_resume);
                iv_download_controller.setVisibility(VISIBLE);
                tv_download_status2.setVisibility(GONE);
                currentStringStatus = "已暂停";
                break;
            case DONE:
                tv_download_status2.setText(R.string.video_downloaded);
                tv_download_status1.setText(R.string.video_downloaded);
                iv_download_controller.setVisibility(GONE);
                currentStringStatus = "已下载";
                break;
            default:
                break;
        }
        // 已删除的任务不再显示大小信息
        if (downloadInfo != null) {
            // Fills the cache_video_info format string with the formatted size and the status
            // label, such as the DONE label after a finished download.
            tv_video_info.setText(getResources().getString(R.string.cache_video_info,StringUtils.formatFileSize(downloadInfo.getSize()), currentStringStatus));
        }
    }

    public void hiddenHistoryView() {

    }
}

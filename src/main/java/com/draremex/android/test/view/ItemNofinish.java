/*
 * A list row showing a download that has not finished. init inflates the row layout, binds its
 * views and adds it to this layout. setDownloadData stores a DownloadInfo and refresh draws it:
 * for loading, paused, waiting and started states it fills title, status label, progress bar, size
 * and percentage. A finished download only notifies the listener so the caller can requery, and a
 * deleted one drops the stored info. setData toggles the selection checkbox and setSelectData sets
 * its checked state.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.domain.DownloadItem;
import com.draremex.android.test.transaction.listener.OnClearVideoListener;

public class ItemNofinish extends LinearLayout{
    @Bind(R.id.tv_download_title) TextView tvDownloadTitle;
    @Bind(R.id.percent) TextView percent;
    @Bind(R.id.progress_bar) ProgressBar progressBar;
    @Bind(R.id.tv_download_status) TextView tvDownloadStatus;
    @Bind(R.id.file_total_size) TextView fileTotalSize;
    @Bind(R.id.cb_select) public CheckBox cbSelect;
    /**
     * Download currently drawn by refresh; it becomes null after a DELETE status, so later
     * refreshes do nothing.
     */
    protected DownloadInfo downloadInfo;


    public ItemNofinish(Context context) {
        super(context);
        init(context);
    }
    protected void init(Context context) {
        View view = View.inflate(context, R.layout.item_nofinish, null);
        // Full width with a fixed height from the video_child_height dimension, the same height
        // ItemVideoChild uses.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, context.getResources()
                .getDimensionPixelSize(R.dimen.video_child_height));
        // Views are looked up inside the inflated layout, so binding works before that layout is
        // attached by addView.
        ButterKnife.bind(this, view);
        addView(view, params);
    }
    public void setDownloadData(DownloadInfo downloadInfo,OnClearVideoListener listener) {
        this.downloadInfo = downloadInfo;
        refresh(listener);
    }
    public void refresh(OnClearVideoListener listener) {
        if(downloadInfo!=null){
            // A status with no case here leaves every view as it was.
            switch (downloadInfo.getStatus()) {
                case DONE:
                    // With a null listener, a finished download is only logged.
                    if(null!=listener)
                    listener.onRequery();
                    LogUtils.debug("download finish");
                    break;
                case DELETE:
                    downloadInfo = null;
                    break;
                case LOADING:
                case PAUSE:
                case WAITING:
                case START:
                    tvDownloadTitle.setText(downloadInfo.getName());
                    // START reaches this switch but has no case of its own, so the status label
                    // keeps its previous text and colour.
                    switch (downloadInfo.getStatus()) {
                        case PAUSE:
                            tvDownloadStatus.setText("已暂停");
                            tvDownloadStatus.setTextColor(Color.parseColor("#ffad2c"));
                            break;
                        case LOADING:
                            tvDownloadStatus.setText("正在下载");
                            tvDownloadStatus.setTextColor(Color.parseColor("#333333"));
                            break;
                        case WAITING:
                            tvDownloadStatus.setText("等待下载");
                            tvDownloadStatus.setTextColor(Color.parseColor("#333333"));
                            break;
                        default:
                            break;
                    }
                    //以百分比显示进度
                    double  perecent = downloadInfo.getProgress()*100.0 / downloadInfo.getSize();
                    // Percent is progress times 100 over size: 512 of 2048 gives 25.0, so the bar
                    // gets 25 and the label "25.0%". Because the division is done in double, a
                    // size of 0 gives infinity or NaN instead of throwing.
                    progressBar.setProgress((int)perecent);
                    fileTotalSize.setText(StringUtils.formatFileSize(downloadInfo.getSize()));
                    percent.setText(StringUtils.formatDecimal(perecent, 1) + "%");
                    break;
            }
        }
    }
    /**
     * Changes only the text; the colour stays at whatever the last refresh set.
     */
    public void showwaite(){
        tvDownloadStatus.setText("等待下载");
    }
     /**
      * true shows the checkbox; false uses GONE, so the checkbox also stops taking up space in the
      * row.
      */
     public void setData(boolean boo){
         if(boo){
             cbSelect.setVisibility(View.VISIBLE);
         }else{
             cbSelect.setVisibility(View.GONE);
         }
     }
    /**
     * Copies the item's isSelectcheckbox flag onto the checkbox; item must not be null.
     */
    public void setSelectData(DownloadItem item){
        if(item.isSelectcheckbox()){
            cbSelect.setChecked(true);
        }else{
            cbSelect.setChecked(false);
        }
    }
}

/*
 * A row for one knowledge point in a video list that also shows that point's cache state. init
 * inflates the layout, binds the views, reads dimension values, sets the checkbox margins and adds
 * the layout with a left margin and a fixed height. setData fills the row from a KnowledgePoint:
 * in edit mode it shows the selection checkbox, cache labels and video size; otherwise it shows
 * study info, exam counts and right rate. Both modes then style the study status badge.
 * setDownloadData and refresh work separately from setData and change only the second download
 * label and the controller icon.
 */
package com.draremex.android.test.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.domain.DownloadStatus;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.domain.KnowledgePoint;

public class ItemVideoChild extends LinearLayout {
    /**
     * These getters hand out bound views so callers can change them directly.
     */
    public TextView getTv_download_status1() {
        return tv_download_status1;
    }

    /**
     * Replaces the bound reference, so later setData and refresh write to the replacement instead
     * of the inflated view.
     */
    public void setTv_download_status2(TextView tv_download_status2) {
        this.tv_download_status2 = tv_download_status2;
    }

    public TextView getTv_download_status2() {
        return tv_download_status2;
    }

    /**
     * Shown only when the knowledge point is marked as the latest one.
     */
    @Bind(R.id.tv_study_progress1222)
    TextView tv_study_progress1;
    @Bind(R.id.tv_download_status1)
    TextView tv_download_status1;
    @Bind(R.id.tv_exam_info)
    TextView tv_exam_info;
    @Bind(R.id.tv_right_range)
    TextView tv_right_range;
    @Bind(R.id.tv_study_status)
    TextView tv_study_status;
    @Bind(R.id.ll_study_status)
    LinearLayout ll_study_status;
    @Bind(R.id.cb_select)
    public CheckBox cb_select;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.tv_video_info)
    TextView tv_video_info;
    @Bind(R.id.cb_selecttrue)
    ImageView iv_selecttrue;
    @Bind(R.id.tv_download_status2)
    TextView tv_download_status2;
    @Bind(R.id.iv_download_controller)
    ImageView iv_download_controller;

    /**
     * Download last passed to setDownloadData; a DELETE status in refresh clears it.
     */
    protected DownloadInfo downloadInfo;
    private KnowledgePoint data;
    /**
     * Bottom padding that setData applies to the whole row.
     */
    private int padding10;
    protected int padding2;
    /**
     * padding20 and padding40 become the checkbox's left and right margins in
     * setPadding(CheckBox).
     */
    private int padding20,padding40;
    public ImageView getIv_download_controller() {
        return iv_download_controller;
    }

    /**
     * Holds the last percentage computed by getPrecent.
     */
    private double perecent;
    public ItemVideoChild(Context context) {
        super(context);
        init(context);
    }

    /**
     * Only checks the box; its visibility is left unchanged.
     */
    public void CheckBoxTrue(){
        cb_select.setChecked(true);
    }

    /**
     * Order matters here: views must be bound and padding20 and padding40 read before
     * setPadding(cb_select) uses them.
     */
    protected void init(Context context) {
        View view = View.inflate(context, R.layout.item_video_child, null);
        ButterKnife.bind(this, view);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, context.getResources()
                .getDimensionPixelSize(R.dimen.video_child_height));
        // getLeftMargin is the hook subclasses can override to indent the row differently.
        params.leftMargin = getLeftMargin(context);
        padding10 = context.getResources().getDimensionPixelSize(R.dimen.exam_jg_right_zi);
        padding2 = context.getResources().getDimensionPixelSize(
                R.dimen.item_video_child_cache_paddingt);
        padding40 = context.getResources().getDimensionPixelSize(R.dimen.item_video_padding_left2);
        padding20 = context.getResources().getDimensionPixelSize(R.dimen.item_video_padding_left);
        setPadding(cb_select);
        addView(view, params);
    }

    /**
     * This overloads View.setPadding rather than overriding it. The cast requires the checkbox's
     * parent in the layout to be a RelativeLayout.
     */
    private void setPadding(CheckBox cb_select) {
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) cb_select.getLayoutParams();
        params.setMargins(padding20, 0, padding40, 0);
        cb_select.setLayoutParams(params);
    }

    /**
     * By default this is the same dimension used for the checkbox's left margin.
     */
    protected int getLeftMargin(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.item_video_padding_left);
    }

    public ItemVideoChild(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ItemVideoChild(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemVideoChild(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void hidden(){
        iv_selecttrue.setVisibility(View.GONE);
    }
    /**
     * The title is the fixed prefix, then position plus one, then the content: position 0 with
     * content "A" shows the prefix followed by "1 A".
     */
    public void setData(KnowledgePoint data, boolean editModel, int position) {
        this.data = data;
        tv_title.setText("知识点" + (position + 1) + " " + data.getContent());
        if (null != data.getVideoId()) {
        }
        if (data.isSelected()) {
            cb_select.setChecked(true);
        } else {
            cb_select.setChecked(false);
        }
        if (data.isLately()) {
            tv_study_progress1.setVisibility(View.VISIBLE);
        } else {
            tv_study_progress1.setVisibility(View.GONE);
        }

        // This branch follows the point's own isEditModel flag, not the editModel argument.
        if (data.isEditModel()) {
            //编辑状态默认隐藏
            ll_study_status.setVisibility(View.GONE);
            // When nothing is cached yet, the checkbox is shown so the point can be picked.
            if(data.getDownloadInfo() == null){ //还未缓存
                cb_select.setVisibility(View.VISIBLE);
                tv_download_status1.setVisibility(View.GONE);
            }else{//已经下载,或者正在下载中
                if (data.getDownloadInfo().getStatus() == DownloadStatus.DONE) {
                    tv_download_status2.setVisibility(View.VISIBLE);
                    tv_download_status2.setText("已缓存");
                    tv_download_status1.setVisibility(View.GONE);
                    iv_download_controller.setVisibility(View.GONE);
                    iv_selecttrue.setVisibility(View.VISIBLE);
                    cb_select.setVisibility(View.GONE);
                    cb_select.setClickable(false);
                } else {
                    tv_download_status2.setVisibility(View.VISIBLE);
                    tv_download_status2.setText("下载中");
                    iv_selecttrue.setVisibility(View.VISIBLE);
                    cb_select.setVisibility(View.GONE);
                    cb_select.setClickable(false);
                }
                // This runs after both inner branches, so the checkbox ends up visible, while the
                // click lock set above stays in place.
                cb_select.setVisibility(View.VISIBLE);
            }

            // Shows the point's size, or a formatted 0 when there is no video.
            if (null != data.getVideoId()) {
                tv_video_info.setText(getContext().getResources().getString(R.string.video_size,
                        StringUtils.formatFileSize(data.getSize())));
            } else{
                tv_video_info.setText(getContext().getResources().getString(R.string.video_size,
                        StringUtils.formatFileSize(0L)));
            }

            tv_exam_info.setVisibility(View.GONE);
            tv_right_range.setVisibility(View.GONE);
            tv_other.setVisibility(View.GONE);
        } else {
            // With no DownloadInfo, the second status label keeps whatever it showed before.
            if (data.getDownloadInfo() != null && data.getDownloadInfo().getStatus() != DownloadStatus.DONE) {
                tv_download_status2.setVisibility(View.VISIBLE);
                tv_download_status2.setText("下载中");
            }
            if (data.getDownloadInfo() != null && data.getDownloadInfo().getStatus() == DownloadStatus.DONE) {
                tv_download_status2.setVisibility(View.VISIBLE);
                tv_download_status2.setText("已缓存");
            }
            tv_download_status1.setVisibility(View.GONE);
            ll_study_status.setVisibility(View.VISIBLE);
            cb_select.setVisibility(View.GONE);
            String videoInfo;
            // The "time" metadata is cast to Integer, so any other type throws here. video_info1
            // takes the time and the exam count; video_info3 takes only the count.
            if (null != data.getVideoId() && data.getVideoId().getMetaData().get("time") != null) {

                String videoTime = StringUtils.formateTime(((Integer) data.getVideoId().getMetaData()
                        .get("time")));
                videoInfo = getContext().getResources().getString(R.string.video_info1,
                        videoTime, data.getExamCount());
            } else {
                videoInfo = getContext().getResources().getString(R.string.video_info3,
                        data.getExamCount());
            }
            tv_video_info.setText(videoInfo);
            // For example, 3 right out of 5 answered shows "3/5", and a rate of 60 shows "60%".
            tv_exam_info.setText(data.getRightCount() + "/" + data.getCurrentCount());
            tv_right_range.setText(data.getRightRate() + "%");

            tv_exam_info.setVisibility(View.VISIBLE);
            tv_right_range.setVisibility(View.VISIBLE);
            tv_other.setVisibility(View.VISIBLE);
            iv_selecttrue.setVisibility(View.GONE);
        }
        // Status 2 means complete, 1 means in progress, and any other value falls to "not
        // studied".
        int status = data.getStatus();
        if (status == 2) {
            ll_study_status.setBackgroundResource(R.drawable.video_status_do_complete);
            tv_study_status.setText(R.string.video_study_complete);
        } else if (status == 1) {
            ll_study_status.setBackgroundResource(R.drawable.video_status_current_do);
            tv_study_status.setText(R.string.video_study_current);
        } else {
            ll_study_status.setBackgroundResource(R.drawable.video_status_not_do);
            tv_study_status.setText("未学习");
        }
        // Calls View.setPadding, which sets the bottom padding to padding10 and resets the other
        // three sides to 0.
        setPadding(0, 0, 0, padding10);
    }
    /**
     * Stores the download and redraws it at once; calling refresh later redraws from the same
     * stored object.
     */
    public void setDownloadData(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        refresh();
    }

    /**
     * Logs the download's fields, then updates only the second status label and the controller.
     * Started, waiting, paused and error states all show the same in-progress text.
     */
    public void refresh() {
        if (downloadInfo != null) {
            LogUtils.debug("refresh download" + "," + downloadInfo.getName() + "," + downloadInfo.getUrl() + ","
                    + downloadInfo.getProgress() + "," + downloadInfo.getSize() + "," + downloadInfo.getPath() + ","
                    + downloadInfo.getStatus().name());
            switch (downloadInfo.getStatus()) {
                case DONE:
                    tv_download_status2.setVisibility(View.VISIBLE);
                    tv_download_status2.setText("已完成");
                    LogUtils.debug("download finish");
                    break;
                case DELETE:
                    iv_download_controller.setVisibility(View.GONE);
                    // Clearing the info here means the next refresh only logs that it is null.
                    downloadInfo = null;
                    break;
                case LOADING:
                case START:
                    tv_download_status2.setVisibility(View.VISIBLE);
                    tv_download_status2.setText("下载中");
                    break;
                case WAITING:
                    tv_download_status2.setVisibility(View.VISIBLE);
                    tv_download_status2.setText("下载中");
                    break;
                case PAUSE:
                case ERROR:
                    tv_download_status2.setVisibility(View.VISIBLE);
                    tv_download_status2.setText("下载中");
                    break;
            }
        } else {
            LogUtils.debug("refresh downloadInfo is null");
        }
    }
    private String getDefaultPrecent() {
        return "0.0%";
    }

    /**
     * Writes the percentage into the second status label as well as returning it. For example, 300
     * of 1200 gives "25.0%", and with no download it returns "0.0%" without touching the label.
     */
    private String getPrecent() {
        String str;
        str = getDefaultPrecent();
        if (downloadInfo == null)
            return str;
        perecent = downloadInfo.getProgress() * 100.0 / downloadInfo.getSize();
        tv_download_status2.setText(StringUtils.formatDecimal(perecent, 1) + "%");
        return StringUtils.formatDecimal(perecent, 1) + "%";
    }
    /**
     * Hides both the label and the controller; they stay hidden until setData or refresh shows
     * them again.
     */
    public void initStatus() {
        tv_download_status2.setVisibility(GONE);
        iv_download_controller.setVisibility(GONE);
    }
}

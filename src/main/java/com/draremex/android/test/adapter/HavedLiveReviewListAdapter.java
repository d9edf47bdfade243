/*
 * Shows rows of past live sessions with a study label, a score rating and a handout button.
 * getView fills the recycled row and reads a per-course study counter from preferences. Like the
 * live list, it derives a download state from the PDF reference and the local download database
 * and stores it on the LiveSubject. Clicking the button either queues a DownloadManager job and
 * records it as in progress, or, once the record shows completion, opens the saved file in
 * PDFViewActivity.
 */
package com.draremex.android.test.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.downloader.db.DBController;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.Pdf;
import com.draremex.android.test.ui.common.PDFViewActivity;
import com.draremex.android.test.view.BaseViewHolder;

public class HavedLiveReviewListAdapter extends BaseListAdapter2<LiveSubject> {

    private Context context;

    public HavedLiveReviewListAdapter(Context context) {
        super(context);
        this.context=context;
        // Assigns the dbController field declared further down, used by every getView and by the
        // click handler.
        dbController= DBController.getInstance(context);
    }
    private int selectedPosition=-1;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_have_live_review_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        LiveSubject liveSubject = this.getItemAt(position);
        // Reads the long stored under "study_" plus the course objectId; a value above 0 shows the
        // studying label, otherwise the not-studied label.
        long count=PreferenceUtils.getInstance(context).getLong("study_" + liveSubject.getObjectId());
        if (count>0){
            viewHolder.reviewListTvStatus.setText("学习中");
        }else{
            viewHolder.reviewListTvStatus.setText("尚未学习");
        }
        viewHolder.reviewListTvContent.setText(liveSubject.getName());
        viewHolder.reviewListTvTime.setText(liveSubject.getTime());
        viewHolder.reviewListTvDate.setText(liveSubject.getDate());
        // Reset to visible on every bind because the no-PDF branch hides it and rows are recycled.
        viewHolder.reviewListLlDownload.setVisibility(View.VISIBLE);



        // States: -1 no PDF, 0 no record, 1 record with a type other than 1, 2 record of type 1.
        // State 2 labels the button to view the document.
        if (liveSubject.getPdf()!=null){
            Pdf pdf=dbController.queryPdfById(liveSubject.getPdf().getObjectId());
            if (pdf!=null){
                if (pdf.getType()==1){
                    viewHolder.reviewListTvDownload.setText("查看文档");
                    liveSubject.setDownstatus(2);
                }else{
                    viewHolder.reviewListTvDownload.setText("下载中");
                    liveSubject.setDownstatus(1);
                }
            }else{
                viewHolder.reviewListTvDownload.setText("下载文档");
                liveSubject.setDownstatus(0);
            }

        }else{
            liveSubject.setDownstatus(-1);
            viewHolder.reviewListLlDownload.setVisibility(View.GONE);
        }


        viewHolder.reviewListLlDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveSubject liveSubject = HavedLiveReviewListAdapter.this.getItemAt(position);

                // State 0 queues a download; 0 only follows a non-null getPdf(), which the URL and
                // name below rely on.
                if (liveSubject.getDownstatus()==0){
                DownloadManager dm = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
                                /*创建下载请求*/
                String name = liveSubject.getPdf().getObjectId()+".pdf";
                Uri resource = Uri.parse(liveSubject.getPdf().getUrl());
                DownloadManager.Request request = new DownloadManager.Request(resource);
                // The file lands in kdkj/<objectId>.pdf under external public storage, the same
                // path the view branch builds.
                request.setDestinationInExternalPublicDir("kdkj", name);
                request.setTitle("下载讲义");
                if (Build.VERSION.SDK_INT>13){
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                }else{
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                }

                /*将下载请求加入下载队列*/
                long id = dm.enqueue(request);
                // Records type 0 with the download id under the objectId key, so the next getView
                // reports state 1.
                Pdf pdf=new Pdf();
                pdf.setName(liveSubject.getPdf().getObjectId());
                pdf.setType(0);//0表示正在下载
                pdf.setIndexid(liveSubject.getPdf().getObjectId());
                pdf.setDownid(id);
                dbController.newOrUpdateDoRecord(pdf);
                liveSubject.setDownstatus(1);
                notifyDataSetChanged();
            }else if (liveSubject.getDownstatus()==2){
                // State 2 opens the file. The path is handed to PDFViewActivity through the static
                // AppState.pendingTitle rather than the Intent, so it must be set before
                // startActivity. States 1 and -1 do nothing on click.
                AppState.pendingTitle= Environment.getExternalStorageDirectory()+"/kdkj/"+liveSubject.getPdf().getObjectId()+".pdf";
                Intent i=new Intent(HavedLiveReviewListAdapter.this.context, PDFViewActivity.class);
                HavedLiveReviewListAdapter.this.context.startActivity(i);
            }
            }
        });

        // A null score counts as 0. A positive score sets the rating bar and a label such as "4分"
        // for 4; otherwise the no-score label is shown.
        int score=0;
        if (liveSubject.getScore()!=null){
            score=liveSubject.getScore();
        }
        viewHolder.reviewListRb.setRating(score);
        if (score>0){
            viewHolder.reviewListScore.setText(score+"分");
        }else{
            viewHolder.reviewListScore.setText("暂无评分");
        }
        return convertView;
    }

    private DBController dbController;
    /**
     * Fields are package-private so the generated ViewBinder can assign them directly.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.review_list_tv_date)
        TextView reviewListTvDate;
        @Bind(R.id.review_list_tv_time)
        TextView reviewListTvTime;
        @Bind(R.id.review_list_tv_status)
        TextView reviewListTvStatus;
        @Bind(R.id.review_list_tv_content)
        TextView reviewListTvContent;
        @Bind(R.id.review_list_tv_getscore)
        TextView reviewListTvGetscore;
        @Bind(R.id.review_list_rb)
        RatingBar reviewListRb;
        @Bind(R.id.review_list_score)
        TextView reviewListScore;
        @Bind(R.id.review_list_down_status)
        TextView reviewListDownStatus;
        @Bind(R.id.review_list_ll_download)
        LinearLayout reviewListLlDownload;
        @Bind(R.id.review_list_tv_download)
        TextView reviewListTvDownload;

        public ViewHolder(View view) {
            super(view);
        }
    }
}

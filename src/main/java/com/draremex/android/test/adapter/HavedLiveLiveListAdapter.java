/*
 * Shows rows of live-course entries with a time-based course status and a handout download button.
 * getView reuses the row holder and compares the entry's date and time range with the current
 * clock to pick a status. It then derives a download state from the PDF reference and the local
 * download database, and writes both back onto the LiveSubject. A click on the download row in
 * state 0 queues a DownloadManager job, stores an in-progress record and redraws the list so the
 * next getView shows it.
 */
package com.draremex.android.test.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.downloader.db.DBController;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.Pdf;
import com.draremex.android.test.view.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

public class HavedLiveLiveListAdapter extends BaseListAdapter2<LiveSubject> {

    /**
     * Download database; read on every getView and written when a download is queued.
     */
    private DBController dbController;
    private Context context;

    public HavedLiveLiveListAdapter(Context context) {
        super(context);
        this.context=context;
        dbController= DBController.getInstance(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A recycled row keeps the previous item's texts, colours and visibilities until they are
        // set again below.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_have_live_live_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        final LiveSubject liveSubject = this.getItemAt(position);
        viewHolder.liveListTvContent.setText(liveSubject.getName());
        viewHolder.liveListTvDate.setText(liveSubject.getDate());
        viewHolder.liveListTvTime.setText(liveSubject.getTime());


        // The time is a start-end pair split on '-', e.g. "09:00-10:30"; each half gets ":00"
        // appended and the date prepended before parsing. Status and download state are only
        // computed when the split yields exactly two parts.
        String[]times=liveSubject.getTime().split("-");
        if (times.length==2){
            String begintime=liveSubject.getDate()+" "+times[0]+":00";
            String endtime=liveSubject.getDate()+" "+times[1]+":00";
            long bt= DateUtils.parseDateTime(begintime).getTime();
            long et= DateUtils.parseDateTime(endtime).getTime();
            // Differences are in milliseconds: 0x1b7740 is 1,800,000 (30 minutes) and 0x36ee80 is
            // 3,600,000 (60 minutes).
            long currbt=new Date().getTime();
            // Status 1 when the start is over 30 minutes away, e.g. 2 hours gives 7,200,000; the
            // download row is hidden in this state.
            if (bt-currbt>0x1b7740) {//未开播
                viewHolder.liveListTvStatus.setText("未开播");
                viewHolder.liveListTvStatus.setTextColor(context.getResources().getColor(R.color.color_c0c0c0));
                viewHolder.liveListTvTime.setTextColor(context.getResources().getColor(R.color.color_999999));
                viewHolder.liveListTvDate.setTextColor(context.getResources().getColor(R.color.color_999999));
                viewHolder.liveListIcIcon.setImageResource(R.drawable.live_icon_3);
                viewHolder.liveListLlDownload.setVisibility(View.GONE);

                liveSubject.setCoursestatus(1);

            } else if ((bt-currbt)>0&&(bt-currbt)<0x1b7740){//即将上课
                // Status 2 when the start is under 30 minutes away, e.g. 20 minutes gives
                // 1,200,000.
                viewHolder.liveListTvStatus.setText("即将上课");
                viewHolder.liveListLlDownload.setVisibility(View.VISIBLE);
                viewHolder.liveListTvStatus.setTextColor(context.getResources().getColor(R.color.color_ff5a00));
                viewHolder.liveListTvTime.setTextColor(context.getResources().getColor(R.color.color_999999));
                viewHolder.liveListTvDate.setTextColor(context.getResources().getColor(R.color.color_999999));
                viewHolder.liveListIcIcon.setImageResource(R.drawable.live_icon_3);
                liveSubject.setCoursestatus(2);
            } else if ((bt-currbt)<0&&((currbt-et)<0x36ee80)){//正在上课
                viewHolder.liveListTvStatus.setText("正在上课");
                viewHolder.liveListLlDownload.setVisibility(View.VISIBLE);
                viewHolder.liveListTvTime.setTextColor(context.getResources().getColor(R.color.color_02ab71));
                viewHolder.liveListTvDate.setTextColor(context.getResources().getColor(R.color.color_02ab71));
                viewHolder.liveListTvStatus.setTextColor(context.getResources().getColor(R.color.color_02ab71));
                viewHolder.liveListIcIcon.setImageResource(R.drawable.live_icon_1);
                liveSubject.setCoursestatus(3);
            } else if ((et-currbt)<0&&((currbt-et)>0x36ee80)){//已经结束
                liveSubject.setCoursestatus(4);
                viewHolder.liveListLlDownload.setVisibility(View.VISIBLE);
                viewHolder.liveListTvTime.setTextColor(context.getResources().getColor(R.color.color_999999));
                viewHolder.liveListTvDate.setTextColor(context.getResources().getColor(R.color.color_999999));
                viewHolder.liveListTvStatus.setTextColor(context.getResources().getColor(R.color.color_c0c0c0));
                viewHolder.liveListTvStatus.setText("已经结束");
                viewHolder.liveListIcIcon.setImageResource(R.drawable.live_icon_3);
            }

            // Download state: -1 no PDF, 0 no local record, 1 record with a type other than 1, 2
            // record of type 1. Records are keyed by the PDF objectId.
            if (liveSubject.getPdf()!=null){
                // Shown again because the -1 branch may have hidden it on a recycled row.
                viewHolder.liveListTvDownload.setVisibility(View.VISIBLE);
                Pdf pdf=dbController.queryPdfById(liveSubject.getPdf().getObjectId());
                if (pdf!=null){
                    if (pdf.getType()==1){
                        viewHolder.liveListTvDownload.setText("下载完成");
                        liveSubject.setDownstatus(2);
                    }else{
                        viewHolder.liveListTvDownload.setText("下载中");
                        liveSubject.setDownstatus(1);
                    }
                }else{
                    viewHolder.liveListTvDownload.setText("下载文档");
                    liveSubject.setDownstatus(0);
                }
            }else{
                liveSubject.setDownstatus(-1);
                viewHolder.liveListTvDownload.setVisibility(View.GONE);
            }

        }



        // Replaced on every bind; at click time it reads the item again by the captured position.
        viewHolder.liveListLlDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "click209");
                final LiveSubject liveSubject = HavedLiveLiveListAdapter.this.getItemAt(position);

                // State 0 is only set when getPdf() is non-null, which the URL and name lookups
                // below rely on.
                if (liveSubject.getDownstatus()==0){
                    DownloadManager dm = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
                                /*创建下载请求*/
                    String name = liveSubject.getPdf().getObjectId()+".pdf";
                    Uri resource = Uri.parse(liveSubject.getPdf().getUrl());
                    DownloadManager.Request request = new DownloadManager.Request(resource);
                    // Saves the file as kdkj/<objectId>.pdf under external public storage.
                    request.setDestinationInExternalPublicDir("kdkj", name);

                    // Above SDK 13 the notification stays after completion; older levels use the
                    // plain visible mode.
                    if (Build.VERSION.SDK_INT>13){
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    }else{
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                    }
                    /*将下载请求加入下载队列*/
                    long id = dm.enqueue(request);
                    // A type 0 record holding the DownloadManager id under the objectId, which
                    // getView reads back as state 1.
                    Pdf pdf=new Pdf();
                    pdf.setName(liveSubject.getPdf().getObjectId());
                    pdf.setType(0);//0表示正在下载
                    pdf.setIndexid(liveSubject.getPdf().getObjectId());
                    pdf.setDownid(id);
                    dbController.newOrUpdateDoRecord(pdf);
                    liveSubject.setDownstatus(1);
                    notifyDataSetChanged();
                }
            }
        });


        return convertView;
    }


    /**
     * Fields are package-private so the generated ViewBinder can assign them by these ids.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.live_list_tv_date)
        TextView liveListTvDate;
        @Bind(R.id.live_list_tv_time)
        TextView liveListTvTime;
        @Bind(R.id.live_list_tv_content)
        TextView liveListTvContent;
        @Bind(R.id.live_list_tv_status)
        TextView liveListTvStatus;
        @Bind(R.id.live_list_ll_download)
        LinearLayout liveListLlDownload;
        @Bind(R.id.live_list_ic_icon)
        ImageView liveListIcIcon;
        @Bind(R.id.live_list_tv_download)
        TextView liveListTvDownload;

        public ViewHolder(View view) {
            super(view);
        }
    }
}

/*
 * Shows replay courses in a download list. Each row is filled from a LiveSubject and from a
 * download state stored in preferences, keyed by the course's huifangid. getView reuses tagged
 * ViewHolders, maps the stored state to a label, and writes the name, date and time.
 * setDownloadEntities replaces the list of download entities and refreshes the rows.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;

import com.gensee.download.VodDownLoadEntity;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.ui.live.activity.LiveDownloadActivity;
import com.draremex.android.test.view.BaseViewHolder;

import java.util.List;

public class LiveDownloadAdapter extends BaseListAdapter2<LiveSubject> {
    private LiveDownloadActivity activity;
    private List<VodDownLoadEntity> downloadEntities = null;

    public LiveDownloadAdapter(Context context, LiveDownloadActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_live_download, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        LiveSubject subject = getItemAt(position);
        // The state is read afresh on every bind. It is final so the anonymous click listener can
        // capture the value for this row.
        final int status = PreferenceUtils.getInstance(context).getDownloadStatus(subject.getHuifangid());

        // Negative means no action yet, 1 downloading, 2 waiting and 3 finished. Any other value,
        // such as 0 or 4, sets no text, so a recycled row keeps its earlier label.
        if (status < 0) {
            // 没有操作
            holder.itemLivedownloadTvStatus.setText("下载");
        } else if (status == 1) {
            // 下载中操作
            holder.itemLivedownloadTvStatus.setText("下载中");
        } else if (status == 2) {
            // 等待下载
            holder.itemLivedownloadTvStatus.setText("等待下载");
        } else if (status == 3) {
            // 下载完成操作
            holder.itemLivedownloadTvStatus.setText("已下载");
        }

        holder.itemLivedownloadTvStatus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (status) {
                    case -1:
                        break;

                    case 1:
                        // 下载中操作

                        break;
                    case 2:
                        // 等待下载
                        break;

                    case 3:
                        // 下载完成操作

                        break;

                    default:
                        break;
                }
            }
        });

        holder.itemLivedownloadTvContent.setText(subject.getName());
        holder.itemLivedownloadTvDate.setText(subject.getDate());
        holder.itemLivedownloadTvTime.setText(subject.getTime());

        return convertView;
    }

    /**
     * notifyDataSetChanged makes the list rebind its visible rows through getView after the new
     * list is stored.
     */
    public void setDownloadEntities(List<VodDownLoadEntity> downloadEntities) {
        this.downloadEntities = downloadEntities;
        notifyDataSetChanged();
    }

    /**
     * Field names must match those the matching ViewBinder assigns directly.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.item_livedownload_tv_date)
        TextView itemLivedownloadTvDate;
        @Bind(R.id.item_livedownload_tv_time)
        TextView itemLivedownloadTvTime;
        @Bind(R.id.item_livedownload_tv_status)
        TextView itemLivedownloadTvStatus;
        @Bind(R.id.item_livedownload_tv_content)
        TextView itemLivedownloadTvContent;
        @Bind(R.id.item_livedownload_tv_size)
        TextView itemLivedownloadTvSize;
        @Bind(R.id.cb_select)
        CheckBox cbSelect;

        public ViewHolder(View root) {
            super(root);
        }
    }

}

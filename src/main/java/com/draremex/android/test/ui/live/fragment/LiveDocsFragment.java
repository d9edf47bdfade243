/*
 * Shows a course handout PDF in the live room, downloading it first when no local record exists.
 * setPdfInfo supplies the course id and URL; onResume reads the record for that id and either
 * opens the viewer in fl or enqueues a DownloadManager job saved with type 0 and its job id. A
 * receiver registered in initView marks a finished job's record type 1 if the job succeeded. It
 * then opens the viewer when the current course's record is type 1.
 */
package com.draremex.android.test.ui.live.fragment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.downloader.db.DBController;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.domain.Pdf;
import com.draremex.android.test.transaction.receiver.DownLoadReceiver;

import java.lang.reflect.Field;

import org.vudroid.core.PdfViewerFragment;

public class LiveDocsFragment extends BaseFragment {

    @Bind(R.id.fl)
    FrameLayout fl;
    @Bind(R.id.msg)
    TextView msg;
    private DBController dbController;

    /**
     * Both are empty until setPdfInfo is called; onResume reads both, so that call must come
     * before the fragment resumes.
     */
    private String indexId = "";//课程id
    private String downloadUrl = "";//下载地址

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_live_docs_fragment, null);
        return v;
    }

    @Override
    protected void initView() {
        super.initView();
        // Paired with unregisterReceiver in onDestroy, so the receiver stays active while the
        // fragment is paused.
        getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onResume() {
        // A downloadUrl of exactly "1" skips both the lookup and the download.
        if (!downloadUrl.equals("1")) {
            dbController = DBController.getInstance(getActivity());

            // No record starts a download; type 1 opens the file; any other type, such as 0 while
            // the job runs, does nothing.
            Pdf tempPdf = dbController.queryPdfById(indexId);

            if (tempPdf != null) {
                if (tempPdf.getType() == 1) {
                    showPdf(indexId);
                }
            } else {
                //正在下载
                msg.setText("正在下载");

                DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                String file_name = indexId + ".pdf";
                Uri uri = Uri.parse(downloadUrl);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The file lands in "kdkj" under the public Downloads folder, the same path showPdf builds;
                // for example, indexId "abc" gives "kdkj/abc.pdf".
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "kdkj/" + file_name);
                request.setTitle("下载讲义");
                // From API 14 on, the notification also remains after completion; earlier releases
                // show it only while the download runs.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                } else {
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                }
                // The returned id is what the completion broadcast carries, which is how onReceive
                // finds this record.
                long downloadID = downloadManager.enqueue(request);

                Pdf pdf = new Pdf();
                pdf.setName(indexId);
                pdf.setType(0);
                pdf.setIndexid(indexId);
                pdf.setDownid(downloadID);
                dbController.newOrUpdateDoRecord(pdf);
            }
        }

        super.onResume();
    }

    public void setPdfInfo(String id, String url) {
        this.indexId = id;
        this.downloadUrl = url;
    }

    public void showPdf(String indexid) {
        // The path and id go out through static AppState fields, not fragment arguments; for
        // indexid "abc" the path ends in /kdkj/abc.pdf.
        AppState.pendingTitle = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/kdkj/" + indexid + ".pdf";
        AppState.lastSelectedValue = indexid;
        PdfViewerFragment pvf = new PdfViewerFragment();
        // Each call replaces any viewer already in the container.
        getChildFragmentManager().beginTransaction().replace(R.id.fl, pvf).commit();

        msg.setText("下载失败，请重新进入直播间");
    }





    /**
     * 下载器下载完毕后接受广播
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each completion broadcast received here is matched to a record by download id; a
            // missing extra yields 0.
            dbController = DBController.getInstance(context);

            long completeDownloadId = intent.getLongExtra("extra_download_id", 0);
            Pdf pdf = dbController.queryPdfByDownId(completeDownloadId);

            // Only a job that DownLoadReceiver.isSuccessful accepts moves to type 1; otherwise the
            // record stays at 0.
            if (pdf != null && DownLoadReceiver.isSuccessful(context, completeDownloadId)) {
                pdf.setType(1);
                dbController.newOrUpdateDoRecord(pdf);
            }

            // This checks the fragment's own course, not the finished job's, so any completion can
            // reopen the current PDF once its record is type 1.
            Pdf pdf2 = dbController.queryPdfById(indexId);

            if (pdf2 != null) {
                if (pdf2.getType() == 1) {
                    showPdf(indexId);
                }
            }
        }
    };


    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private child-manager field by reflection; if the
            // field is missing or inaccessible, the exception is rethrown unchecked and detaching
            // crashes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadReceiver != null) {
            // Undoes the registration from initView; unregistering a receiver that was never
            // registered throws IllegalArgumentException.
            getActivity().unregisterReceiver(downloadReceiver);
        }
    }
}

/*
 * Lets the user download a course handout PDF on demand and shows it once it is on disk.
 * setPdfInfo supplies the course id and URL. onResume reads the local record to choose between the
 * viewer, an in-progress message and the download button; the button starts a DownloadManager job
 * recorded with type 0 and its job id. A receiver registered in initView marks the matching record
 * type 1 on completion and opens the viewer for the current course. showPdf falls back to the
 * download prompt when the file is not on disk.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.db.DBController;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.Pdf;

import java.io.File;
import java.lang.reflect.Field;

import org.vudroid.core.PdfViewerFragment;

public class LiveDocsFragmentForNew extends BaseFragment {

    @Bind(R.id.fl)
    FrameLayout fl;
    @Bind(R.id.msg)
    TextView msg;
    @Bind(R.id.download)
    TextView download;
    private DBController dbController;

    private String indexId = "";//课程id
    private String downloadUrl = "";//下载地址

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_live_docs_fragment_for_new, null);
        return v;
    }

    @Override
    protected void initView() {
        super.initView();
        getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }



    /**
     * A downloadUrl of exactly "1" shows a toast instead of downloading.
     */
    @OnClick(R.id.download) public void onClickForDownload() {
        if(!downloadUrl.equals("1")){
            initSessionHelper();
        }else{
            ToastUtils.showCenteredToastTextOnUi(getActivity(), "暂无讲义", Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!downloadUrl.equals("1")) {
            dbController = DBController.getInstance(getActivity());

            // Type 1 opens the file; type 0 shows the in-progress text with the button hidden; no
            // record shows the button; any other type changes nothing.
            Pdf localPdf = dbController.queryPdfById(indexId);

            if (localPdf != null) {
                if (localPdf.getType() == 1) {
                    showPdf(indexId);
                } else if (localPdf.getType() == 0) {
                    download.setVisibility(View.GONE);
                    msg.setText("正在下载");
                }
            } else {
                download.setVisibility(View.VISIBLE);
                msg.setText("抱歉，你还没有下载课程讲义");
            }
        }
    }

    public void setPdfInfo(String id, String url) {
        this.indexId = id;
        this.downloadUrl = url;
    }

    public void showPdf(String indexid) {
        // This is the same path the download writes to; for indexid "abc" it is the public
        // Downloads folder plus /kdkj/abc.pdf.
        String pathUrl  = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/kdkj/" + indexid + ".pdf";
        File file = new File(pathUrl);
        // A type 1 record does not prove the file is still there, so existence is checked. If the
        // file is gone the button returns, while the record keeps type 1.
        if(file.exists()){
            // The viewer path is published through a static AppState field, not fragment
            // arguments.
            AppState.pendingTitle = pathUrl;
            PdfViewerFragment pvf = new PdfViewerFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.fl, pvf).commit();
        }else{
            download.setVisibility(View.VISIBLE);
            msg.setVisibility(View.VISIBLE);
            msg.setText("抱歉，你还没有下载课程讲义");
        }

    }



    /**
     * 下载器下载完毕后接受广播
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dbController = DBController.getInstance(context);

            long completeDownloadId = intent.getLongExtra("extra_download_id", 0);
            Pdf pdf = dbController.queryPdfByDownId(completeDownloadId);

            // If no record has this download id, pdf is null and there is nothing to update.
            if (pdf != null) {
                // Every completion for a known job sets type 1, whatever its outcome; showPdf then
                // decides by whether the file exists.
                pdf.setType(1);
                dbController.newOrUpdateDoRecord(pdf);
            }

            // This checks the fragment's own course, not the finished job's, so any completion
            // rechecks and may reopen the current PDF.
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
            // Clears the support Fragment's private child-manager field by reflection; a missing
            // or inaccessible field is rethrown unchecked and detaching crashes.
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


    /**
     * 开始下载讲义并记录下载任务
     */
    private void initSessionHelper() {
        msg.setText("正在下载");
        // Hides the button at once so the same id is not enqueued again by another tap while this
        // job runs.
        download.setVisibility(View.GONE);

        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        String file_name = indexId + ".pdf";
        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The path must match the one showPdf checks: public Downloads folder, then /kdkj/, then
        // <indexId>.pdf.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "kdkj/" + file_name);
        request.setTitle("下载讲义");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        }
        // The returned id is what the completion broadcast carries and what onReceive looks the
        // record up by.
        long downloadID = downloadManager.enqueue(request);

        Pdf pdf = new Pdf();
        pdf.setName(indexId);
        pdf.setType(0);
        pdf.setIndexid(indexId);
        pdf.setDownid(downloadID);
        // Relies on dbController having already been set by onResume or onReceive.
        dbController.newOrUpdateDoRecord(pdf);
    }
}

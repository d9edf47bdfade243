/*
 * Lists the replays held by the VodDownLoader and shows, for each, the live lesson whose huifangid
 * matches its download id. initListeners binds the views, creates the adapter, obtains the
 * downloader with this activity as its listener, and loads the list. Download callbacks then write
 * a status per download id into preferences and refresh the adapter, and onDestroy releases the
 * downloader.
 */
package com.draremex.android.test.ui.live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoader;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.LiveDownloadAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.LiveSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播回放下载列表：下载器里的回放，按回放id找到对应的直播课次显示
 */
public class LiveDownloadActivity extends BaseTitleActivity implements VodDownLoader.OnDownloadListener {

    private ListView lvLiveDownload;
    private TextView tvEmpty;
    private LiveDownloadAdapter adapter;
    private VodDownLoader downloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_download);
    }

    @Override
    protected void initData() {
        super.initData();
        tb.setTitle("直播回放");
        tb.showLeftImageButton();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        lvLiveDownload = (ListView) findViewById(R.id.lv_live_download);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        adapter = new LiveDownloadAdapter(this, this);
        lvLiveDownload.setAdapter(adapter);
        // The adapter is created before the downloader because the downloader's callbacks call
        // setStatus, which notifies the adapter.
        downloader = VodDownLoader.instance(this, this, null);
        loadSubjects();
    }

    private void loadSubjects() {
        List<VodDownLoadEntity> entities = downloader.getDownloadList();
        adapter.setDownloadEntities(entities);
        List<String> ids = new ArrayList<>();
        for (VodDownLoadEntity entity : entities) {
            ids.add(entity.getDownLoadId());
        }
        // With no downloads there is nothing to look up, so the empty text is shown and no query
        // is sent.
        if (ids.size() < 1) {
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        AVQuery<LiveSubject> query = LiveSubject.getQuery(LiveSubject.class);
        // Matches lessons whose huifangid is one of the download ids, ordered by date from oldest
        // to newest.
        query.whereContainedIn("huifangid", ids);
        query.orderByAscending("date");
        query.findInBackground(new FindCallback<LiveSubject>() {
            @Override
            public void done(List<LiveSubject> list, AVException e) {
                // A failed query and an empty result both leave the empty text showing; the
                // adapter items are replaced only on a non-empty success.
                if (e == null && list.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    adapter.setItems(list);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Stores the status under the download id in preferences, then redraws the list so the rows
     * can show it.
     */
    private void setStatus(String downLoadId, int status) {
        PreferenceUtils.getInstance(this).setDownloadStatus(downLoadId, status);
        adapter.notifyDataSetChanged();
    }

    /**
     * Status values written by the callbacks are: prepare 2, start 1, finish 3, and both stop and
     * error -1. Progress updates in onDLPosition are ignored.
     */
    @Override
    public void onDLPrepare(String s) {
        setStatus(s, 2);
    }

    @Override
    public void onDLStart(String s) {
        setStatus(s, 1);
    }

    @Override
    public void onDLPosition(String s, int i) {
    }

    @Override
    public void onDLFinish(String s, String s2) {
        setStatus(s, 3);
    }

    @Override
    public void onDLStop(String s) {
        setStatus(s, -1);
    }

    @Override
    public void onDLError(String s, int i) {
        setStatus(s, -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        downloader.release();
    }
}

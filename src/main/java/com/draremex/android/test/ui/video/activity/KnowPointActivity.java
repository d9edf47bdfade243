/*
 * Shows the knowledge points of one chapter in a list and lets the user either open a point's
 * video or pick points to download. The points are loaded off the main thread by an AVQuery on the
 * chapter id. With fromEntrance false a tap opens the video screen; otherwise a tap toggles the
 * point's selected state. The download icon sets selectMode and fromEntrance together, and cancel
 * or back clears them together. The adapter is shared through a static field, and onChanged
 * receives selection changes to refresh the download hint bar.
 */
package com.draremex.android.test.ui.video.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.db.DBController;
import cn.dalmevia.android.downloader.db.RecordDBController;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVQuery;
import com.h.a.b.StatsTracker;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.KnowPointAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.StorageUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.KnowledgePoint;
import com.draremex.android.test.transaction.listener.OnSelectChangeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.sourceforge.simcpux.DownloadGuard;

/***
 * <p>知识点列表 </p>
 */
public class KnowPointActivity extends BaseTitleActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnSelectChangeListener{

    @Bind(R.id.exam_lv_listview)
    ListView listView;

    @Bind(R.id.live_lv_empty)
    TextView live_lv_empty;            //空数据视图

    @Bind(R.id.tv_add_download)
    TextView tv_add_download;

    @Bind(R.id.tv_download_info)
    TextView tv_download_info;

    @Bind(R.id.ll_download)
    LinearLayout ll_download;

    // 知识点集合
    private List<KnowledgePoint> knowledgePoints;

    // 视频列表适配器
    public static KnowPointAdapter adapter;

    /**
     * 选择模式，默认false
     */
    private boolean selectMode = false;

    /**
     * Chapter id from the "data" extra, -1 when absent. It filters the query and is given to the
     * adapter as its source type.
     */
    private int chapterId;
    private int courseId;
    /**
     * Chapter position from the caller, default 0, passed on to the video screen as "d1".
     */
    private int chapterPosition;

    private String title;

    /**
     * Text for the free space on the session's storage path, shown as the third value of the
     * download hint.
     */
    private String storagePath;

    /**
     * Starts from the "entrance" extra. When true, a tap selects a point instead of opening it,
     * and the toolbar shows no right text.
     */
    private boolean fromEntrance;

    private DBController dbController;
    private RecordDBController recordDBController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_point);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        listView.setOnItemClickListener(this);
        // The empty view replaces the list whenever the adapter has no items, and a failed load
        // writes its message there.
        listView.setEmptyView(live_lv_empty);
        // Uses the static adapter, so this relies on initListeners having created the adapter
        // before this runs.
        adapter.setSelectChangeListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        dbController = DBController.getInstance(getActivityContext());
        recordDBController = RecordDBController.getInstance(getActivityContext());

        chapterId = getIntent().getIntExtra("data", -1);
        courseId = getIntent().getIntExtra("courseId", -1);

        title = getIntent().getStringExtra("title");
        fromEntrance = getIntent().getBooleanExtra("entrance", false);

        tb.setTitle(title);

        chapterPosition = getIntent().getIntExtra("chapterPosition", 0);

        // Creates a new adapter that replaces any earlier static one. It gets the record database,
        // the chapter id as source type and the title as save path before the list is attached and
        // the load starts.
        adapter = new KnowPointAdapter(getActivityContext(),recordDBController);
        adapter.setSourceType(chapterId);
        adapter.setSavePath(title);
        listView.setAdapter(adapter);
        // execute returns at once, so the hint and toolbar set below are in place before the
        // loaded points are shown.
        new LoadKnowPointsTask().execute(chapterId);

        storagePath = StorageUtils.getAvailableSpaceText(
                sessionManager.getStoragePath());

        onFailure2();

        // Without the entrance flag the toolbar gets a cancel label and the download icon; with
        // the flag it shows no right text.
        if (!fromEntrance) {
            tb.hiddenArrow();
            tb.showKnowledPointtitle();
            tb.setRightButtonText(R.string.cancle);
            tb.setRightImageButton(R.drawable.icon_download);
            tb.showRightImageButton();
        }else {
            tb.hiddenArrow();
            tb.showKnowledPointtitle();
            tb.hiddenRightText();
        }
    }

    // 重置下载提示：已选0个，大小0
    private void onFailure2() {
        tv_download_info.setText(getString(R.string.download_video_hint,
                0, StringUtils.formatFileSize(0L), storagePath));
    }

    @Override
    public void onClick(View v) {
        // Any click routed here, whatever the view, scrolls the list back to the top.
        listView.smoothScrollToPosition(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!fromEntrance) {
            if (!selectMode) {
                MobclickAgent.onEvent(getActivityContext(), "click43");
                StatsTracker.getInstance().onEvent(getActivityContext(), "视频页_目录_知识点");
                KnowledgePoint chapter = adapter.getItemAt(position);
                Intent intent = new Intent(getActivityContext(), VideoDetailActivity.class);
                // 标识当前章节
                intent.putExtra("d1", chapterPosition);

                // 当前知识点
                intent.putExtra("d2", position);
                AppState.currentKnowledgePoint = chapter;
                // The chosen point travels through the static AppState field, and only the two
                // positions go as extras. onActivityResult acts only on code 0, so a return from
                // this screen reaches only the superclass.
                startIntentForResult(intent, 9);
            }

        } else {
            // Toggles the tapped point in the list kept from the last load, which was also passed
            // to adapter.setItems. The adapter then redraws and recounts the selection.
            knowledgePoints.get(position).setSelected(
                    !knowledgePoints.get(position).isSelected());
            adapter.notifyDataSetChanged();
            adapter.countSelected();
        }
    }

    @Override
    public void onChanged(int i, long l) {
        // Fills the hint with the count i and the size l formatted by formatFileSize, next to the
        // free-space text.
        tv_download_info.setText(getString(R.string.download_video_hint,
                i, StringUtils.formatFileSize(l), storagePath));
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // Both flags are cleared before cancelSelection, so it shows the download icon again.
        selectMode = false;
        fromEntrance = false;
        MobclickAgent.onEvent(getActivityContext(), "click44");
        StatsTracker.getInstance().onEvent(getActivityContext(), "视频页_下载");
        cancelSelection();
    }

    private void cancelSelection() {
        adapter.exitEditMode();
        if (!fromEntrance) {
            tb.showRightImageButton();
        }
        ll_download.setVisibility(View.GONE);
        onFailure2();
    }

    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        // checkLoggedIn(true) gates entry. The bar is shown before the flags are set, so
        // showDownloadBar still sees the old fromEntrance and shows the cancel button only if it
        // was false.
        if (checkLoggedIn(true)){
            showDownloadBar();
            selectMode = true;
            fromEntrance = true;
        }
    }

    private void showDownloadBar() {
        // An empty adapter keeps the bar hidden and edit mode off, for example after a failed
        // load.
        if (!adapter.isEmpty()) {
            if (!fromEntrance){
                tb.showRightButton();
            }
            adapter.enterEditMode();
            ll_download.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the chapter's points off the main thread and shows a loading dialog from start to
     * finish.
     */
    class LoadKnowPointsTask extends AsyncTask<Integer, Void, List<KnowledgePoint>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected List<KnowledgePoint> doInBackground(Integer... params) {
            return queryKnowledgePoints(params);
        }

        @Override
        protected void onPostExecute(List<KnowledgePoint> point) {
            showKnowledgePoints(point);
        }

        /**
         * Ignores params and filters on the activity's chapterId field, trying the network first
         * and then the cache, ordered by orderIndex. Any exception is printed and null is
         * returned.
         */
        protected List<KnowledgePoint> queryKnowledgePoints(Integer... params) {
            List<KnowledgePoint> results = null;
            try {
                AVQuery<KnowledgePoint> query = KnowledgePoint.getQuery(KnowledgePoint.class);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.whereEqualTo("chapterId", chapterId);
                query.orderByAscending("orderIndex");
                results = query.find();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return results;
        }

        protected void showKnowledgePoints(List<KnowledgePoint> point) {
            super.onPostExecute(point);
            dismissLoadingDialog();
            // A null result from a failed query and an empty result both go to the else branch.
            // The list stays empty and the empty view shows a no-network message.
            if (point != null && point.size() > 0) {
                knowledgePoints = point;
                adapter.setItems(point);
                // Both checks can pass, in which case showDownloadBar runs twice. Because of
                // short-circuit evaluation, the second check calls checkLoggedIn only when
                // fromEntrance is true.
                if (AppState.isLoggedIn) {
                    showDownloadBar();
                }

                if (fromEntrance && checkLoggedIn(true)){
                    showDownloadBar();
                }


            } else {
                live_lv_empty.setText("暂无网络,请检查网络或稍后重试");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        // The list reloads only for request code 0 with RESULT_OK. Every result still reaches the
        // superclass afterwards.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    new LoadKnowPointsTask().execute(chapterId);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both AppState flags are consumed here. The network flag is just cleared, and a pending
        // sync triggers one reload before its flag is cleared.
        if (AppState.isNetworkReady) {
            AppState.isNetworkReady = false;
        }
        if (AppState.isSyncing) {
            new LoadKnowPointsTask().execute(chapterId);
            AppState.isSyncing = false;
        }
    }

    @OnClick(R.id.tv_add_download)
    public void addDownload(View view) {
        // isFastClick filters rapid repeat taps. Otherwise the adapter downloads its selected
        // points using fromEntrance, the list redraws, and a centred toast confirms.
        if (!DownloadGuard.isFastClick()) {
            adapter.downloadSelected(fromEntrance);
            adapter.notifyDataSetChanged();
            ToastUtils.showCenteredToastTextOnUi(this, "添加到下载列表中",
                    Toast.LENGTH_SHORT);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the adapter is in edit mode and either fromEntrance is false
        // or selectMode is true. In that case it clears both flags and cancels the selection
        // instead of leaving the screen.
        if ((!fromEntrance || selectMode) && keyCode == KeyEvent.KEYCODE_BACK
                && adapter.isEditMode()) {
            selectMode = false;
            fromEntrance = false;
            cancelSelection();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the global logged-in flag, so a later load does not open the download bar through
        // that flag.
        if (AppState.isLoggedIn){
            AppState.isLoggedIn = false;
        }
        adapter.onPrepare();
    }

    public ListView getListView() {
        return listView;
    }
}

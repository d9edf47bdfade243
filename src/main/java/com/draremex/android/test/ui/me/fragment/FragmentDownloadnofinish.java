/*
 * Shows downloads that are neither finished nor deleted, with a storage bar and bars for batch
 * start, pause, select and delete. initSessionHelper reads three database groups into
 * downloadItems, which the adapter shares by reference, and switches between the list and the
 * empty page; tab selection, network changes and finished deletions clear that list and call it
 * again. Row taps pause or resume one download, while adapter worker threads change checkbox flags
 * and post to a handler that redraws rows or, after a delete, has the fragment reload.
 * initListeners must run before tab selection, because it creates the adapter and the database
 * controller.
 */
package com.draremex.android.test.ui.me.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.callback.AbstractDownloadCallback;
import cn.dalmevia.android.downloader.db.DBController;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.domain.DownloadStatus;
import cn.dalmevia.android.downloader.service.DownloadService;
import cn.dalmevia.android.downloader.utils.NetworkUtils;

import com.h.a.b.StatsTracker;
import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseTabFragment;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.StorageUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.DownloadGroup;
import com.draremex.android.test.domain.DownloadItem;
import com.draremex.android.test.transaction.event.DownLoadEvent;
import com.draremex.android.test.transaction.listener.OnClearVideoListener;
import com.draremex.android.test.view.ItemNofinish;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 * 未下载完成的fragment
 */
public class FragmentDownloadnofinish extends BaseTabFragment implements AdapterView.OnItemClickListener, OnClearVideoListener {

    @Bind(R.id.lv_downloading)
    ListView lvDownloading;
    @Bind(R.id.check_all)
    TextView checkAll;
    @Bind(R.id.delete_all)
    TextView deleteAll;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.nodownload_page)
    LinearLayout nodownloadPage;
    @Bind(R.id.studyreport_pb)
    ProgressBar studyreportPb;
    @Bind(R.id.tv_info)
    TextView tvInfo;


    @Bind(R.id.rl_phone_storage)
    RelativeLayout rlPhoneStorage;
    private DownloadAdapter adapter;
    private DownloadManager downloadManager;
    /**
     * Rows shown in the list; after setItems(downloadItems) the adapter holds this same list
     * object, so clearing or refilling it here changes what the adapter counts and draws.
     */
    private List<DownloadItem> downloadItems = new ArrayList<>();
    private double storageRatio;
    /**
     * Passed to each row's setData in getView; setSelectAll stores the edit-mode flag here and
     * hideBottomBar resets it.
     */
    private boolean selectAll;
    private String totalStorage;
    private String availableStorage;
    /**
     * While true, row taps are ignored and onRequery keeps the start/pause bar hidden; setEditMode
     * sets it together with the edit bar llBottom.
     */
    private boolean editMode = false;
    private DBController dbController;
    @Bind(R.id.check_all_start)
    TextView checkAllStart;
    @Bind(R.id.delete_all_pause)
    TextView deleteAllPause;
    private NetworkReceiver networkReceiver;
    /**
     * Set by delete_all; from then on, each reload in initSessionHelper that finds no items posts
     * the back event.
     */
    private boolean pendingDelete = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered on the activity here and unregistered in onDestroy, so it
        // outlives the view; onReceive therefore checks that views are bound before touching them.
        registerNetworkReceiver(getActivity());

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_nofinish, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the @Bind fields and click handlers; the fields are null until this runs
        // and again after onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        // Clearing first matters because initSessionHelper only appends, so without it each
        // selection would duplicate every row. The edit and select flags are reset so a returning
        // tab starts outside edit mode.
        downloadItems.clear();

        editMode = false;
        selectAll = false;
        initSessionHelper();
        // Handing the list over again makes the adapter share downloadItems even when
        // initListeners skipped setItems because the list was empty at that point.
        adapter.setItems(downloadItems);
        lvDownloading.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The controller must exist before initSessionHelper queries it on the next line.
        dbController = DBController.getInstance(getActivity());
        initSessionHelper();
        adapter = new DownloadAdapter(getActivity());
        // With no items, the adapter keeps its own empty list and is not attached; onTabSelected
        // later links it to downloadItems and attaches it.
        if (downloadItems.size() > 0) {
            adapter.setItems(downloadItems);
            lvDownloading.setAdapter(adapter);
        }
        lvDownloading.setOnItemClickListener(this);
        adapter.setListener(this);

        downloadManager = DownloadService.getDownloadManager(getActivity());
    }


    private void registerNetworkReceiver(Context mContext) {

        networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(networkReceiver, filter);
    }

    /**
     * 初始化
     */
    public void initSessionHelper() {
        availableStorage = StorageUtils.getAvailableSpaceText(sessionHelper.getStoragePath());
        totalStorage = StorageUtils.getTotalSpaceText(sessionHelper.getStoragePath());
        // Percentage of free space, truncated by the int cast. For example, 8 GB free of 32 GB
        // gives 8 / 32 * 100 = 25, and 10 of 30 gives 33.3, shown as 33. The first operand is
        // widened to double so the division is not integer division.
        int progress = (int) ((double) StorageUtils.getAvailableSpace(sessionHelper.getStoragePath())
                / StorageUtils.getTotalSpace(sessionHelper.getStoragePath()) * 100.0);
        tvInfo.setText("手机存储:可用" + availableStorage + "/" + totalStorage);
        studyreportPb.setProgress(progress);
        // The three queries take arguments 1, 0 and 2, and their entries are appended in that
        // order, so rows appear grouped by query. Each loop skips entries whose status is DELETE
        // or DONE and keeps every other status.
        List<DownloadGroup> downloadInfo = dbController.queryAllDownloadComplete(1);
        List<DownloadGroup> downloadGroups = dbController.queryAllDownloadComplete(0);
        List<DownloadGroup> allDownloadComplete1 = dbController.queryAllDownloadComplete(2);
        for (int i = 0; i < downloadInfo.size(); i++) {
            List<DownloadInfo> datas = downloadInfo.get(i).getDatas();
            for (int j = 0; j < datas.size(); j++) {
                DownloadItem downloadItem = new DownloadItem();
                if (!datas.get(j).getStatus().equals(DownloadStatus.DELETE) && !datas.get(j).getStatus().equals(DownloadStatus.DONE)) {
                    downloadItem.setDownloadInfo(datas.get(j));
                    downloadItems.add(downloadItem);
                }
            }
        }
        for (int i = 0; i < downloadGroups.size(); i++) {
            List<DownloadInfo> datas = downloadGroups.get(i).getDatas();
            for (int j = 0; j < datas.size(); j++) {
                DownloadItem downloadItem = new DownloadItem();
                if (!datas.get(j).getStatus().equals(DownloadStatus.DELETE) && !datas.get(j).getStatus().equals(DownloadStatus.DONE)) {
                    downloadItem.setDownloadInfo(datas.get(j));
                    downloadItems.add(downloadItem);
                }
            }
        }

        for (int i = 0; i < allDownloadComplete1.size(); i++) {
            List<DownloadInfo> datas = allDownloadComplete1.get(i).getDatas();
            for (int j = 0; j < datas.size(); j++) {
                DownloadItem downloadItem = new DownloadItem();
                if (!datas.get(j).getStatus().equals(DownloadStatus.DELETE) && !datas.get(j).getStatus().equals(DownloadStatus.DONE)) {
                    downloadItem.setDownloadInfo(datas.get(j));
                    downloadItems.add(downloadItem);
                }
            }
        }


        // With items, the list and the start/pause bar are shown and the empty page is hidden.
        if (downloadItems.size() > 0) {
            llStartBottom.setVisibility(View.VISIBLE);
            nodownloadPage.setVisibility(View.GONE);
            lvDownloading.setVisibility(View.VISIBLE);
            rlPhoneStorage.setVisibility(View.VISIBLE);
            rlPhoneStorage.setVisibility(View.GONE);

        } else {
            // 删除后列表为空时通知返回
            if (pendingDelete) {
                EventBus.getDefault().post(DownLoadEvent.BACK);
            }
            // With no items, the empty page and the storage row are shown, while the list, the
            // start/pause bar and the edit bar are hidden.
            llStartBottom.setVisibility(View.GONE);
            nodownloadPage.setVisibility(View.VISIBLE);
            lvDownloading.setVisibility(View.GONE);
            rlPhoneStorage.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);

        }

    }


    @Override
    public void onChanged(int change, long id) {
    }

    /**
     * Runs on the adapter's handler after a delete removed downloads, and the reload drops the
     * rows now marked DELETE. In edit mode the start/pause bar stays hidden even when rows remain,
     * and NOFINISH is posted only after the list has been redrawn.
     */
    @Override
    public void onRequery() {
        downloadItems.clear();
        initSessionHelper();
        if (editMode) {
            llStartBottom.setVisibility(View.GONE);
        } else if (downloadItems.size() > 0) {
            llStartBottom.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(DownLoadEvent.NOFINISH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the receiver's tvInfo check and the null guards
        // in setStorageBarVisible and hideBottomBar rely on.
        ButterKnife.unbind(this);
    }

    /**
     * While the views are bound, on any of the three network states handled, the list is rebuilt
     * from the database. Nothing
     * happens when the Wi-Fi or mobile NetworkInfo is null.
     */
    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // tvInfo is null before binding and after onDestroyView, and adapter is null before
            // initListeners; in either case there is nothing to refresh.
            if (tvInfo == null || adapter == null) {
                return;
            }
            // 获得网络连接服务
            ConnectivityManager connManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {

                if (connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
                    // wifi的转态
                    NetworkInfo.State stateWifi = connManager.getNetworkInfo(
                            ConnectivityManager.TYPE_WIFI).getState();
                    if (connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
                        // 移动网络的转态
                        NetworkInfo netWorkInfo = connManager
                                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        if (netWorkInfo != null) {
                            NetworkInfo.State stateMibile = netWorkInfo.getState();
                            // First case: Wi-Fi is not connected while mobile data is connected.
                            if (stateMibile != null && NetworkInfo.State.CONNECTED != stateWifi
                                    && NetworkInfo.State.CONNECTED == stateMibile) {
                                downloadItems.clear();
                                initSessionHelper();
                                // setItems links the adapter to downloadItems again and notifies
                                // it, so the reloaded rows are drawn.
                                adapter.setItems(downloadItems);
                            } else if (stateWifi != null && stateMibile != null
                                    && NetworkInfo.State.CONNECTED != stateWifi && NetworkInfo.State.CONNECTED != stateMibile) {
                                // Second case: neither Wi-Fi nor mobile data is connected; each
                                // case runs the same clear, reload and setItems.
                                downloadItems.clear();
                                initSessionHelper();
                                adapter.setItems(downloadItems);
                            } else if (stateWifi != null && NetworkInfo.State.CONNECTED == stateWifi) {
                                // Third case: Wi-Fi is connected, whatever the mobile state. A
                                // null Wi-Fi state with mobile data not connected matches no case
                                // and leaves the list as it is.
                                downloadItems.clear();
                                initSessionHelper();
                                adapter.setItems(downloadItems);
                            }
                        }
                    }


                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (networkReceiver != null) {
            // The receiver is unregistered from the same activity it was registered on in
            // onCreate, so it stays active past onDestroyView until this point.
            getActivity().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    @OnClick(R.id.check_all)
    public void check_all(View view) {
        // Selection flags are set on a worker thread, and the rows redraw when that thread's
        // message reaches the handler.
        adapter.selectAll();
    }

    @OnClick(R.id.delete_all)
    public void delete_all(View view) {
        // Setting the flag first means the reload that follows the delete posts the back event if
        // the delete empties the list.
        pendingDelete = true;
        adapter.deleteSelected();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps count only outside edit mode, and only on Wi-Fi or when the session allows video
        // caching; otherwise a centered toast is shown.
        if (!editMode) {
            if (NetworkUtils.isInWifi(getActivity()) || sessionHelper.isVideoCacheEnabled()) {
                DownloadInfo download = downloadItems.get(position).getDownloadInfo();
                download.getCallback();
                // LOADING and WAITING downloads are paused and PAUSE downloads are resumed; all
                // other statuses are ignored.
                if (download.getStatus().equals(DownloadStatus.LOADING) || download
                        .getStatus().equals(DownloadStatus.WAITING)) {
                    downloadManager.pause(download);

                } else if (download.getStatus().equals(DownloadStatus.PAUSE)) {
                    downloadManager.resume(download);
                    int firstVisiblePosition = lvDownloading.getFirstVisiblePosition();
                    // ListView children cover only the visible rows, so the child index is the
                    // position minus the first visible position. For example, tapping position 7
                    // with row 5 at the top reads child 2. That row's status text is then set at
                    // once to a fixed waiting label in #333333.
                    View childViewFromPosition = lvDownloading.getChildAt(position - firstVisiblePosition);
                    lvDownloading.getAdapter().getView(position, childViewFromPosition, lvDownloading);
                    TextView mTextView = (TextView) childViewFromPosition.findViewById(R.id.tv_download_status);
                    mTextView.setText("等待下载");
                    mTextView.setTextColor(Color.parseColor("#333333"));
                }
            } else {
                ToastUtils.showCenteredToastOnUi(getActivity(), R.string.video_234g_off_disable, Toast.LENGTH_SHORT);
            }
        }
    }

    class DownloadAdapter extends BaseAdapter {

        /**
         * Message codes for the handler. refreshMsg has no case in the switch, so it only triggers
         * the notifyDataSetChanged that follows every message.
         */
        private final int refreshMsg = 100;
        private final int requeryMsg = 101;
        private Context context;
        private OnClearVideoListener listener;
        private List<DownloadItem> items = new ArrayList<>();
        private LayoutInflater inflater;
        /**
         * The no-argument constructor binds the handler to the looper of the thread that builds
         * the adapter. The worker threads in selectAll, deleteSelected and deselectAll use it to
         * return to that thread.
         */
        private Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case requeryMsg:
                        if (listener != null) {
                            listener.onRequery();
                        }
                        break;
                }
                notifyDataSetChanged();
            }
        };


        public DownloadAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public void setListener(OnClearVideoListener listener) {
            this.listener = listener;
        }

        /**
         * Stores the caller's list object rather than a copy, so later changes the caller makes to
         * it show up in getCount and getView.
         */
        public void setItems(List<DownloadItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an id does not follow its item when the list changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ItemNofinish itemNofinish;
            // Recycled rows are reused when present; convertView is cast straight to ItemNofinish,
            // so every row view must be one.
            if (null == convertView) {
                itemNofinish = new ItemNofinish(context);
            } else {
                itemNofinish = (ItemNofinish) convertView;
            }

            final DownloadItem downloadItem = items.get(position);
            // The live DownloadInfo is looked up by id in the manager. When found, it replaces the
            // stored one and gets a callback holding a soft reference to this row, so progress
            // updates can redraw the row without keeping it strongly reachable.
            DownloadInfo download = downloadManager.getDownload(downloadItem.getDownloadInfo().getId(), downloadManager);
            if (download != null) {
                itemNofinish.setDownloadData(download, listener);
                download.setCallback(new DownloadCallback(new SoftReference<>(itemNofinish)));
                items.get(position).setDownloadInfo(download);
            } else {
                itemNofinish.setDownloadData(null, listener);

            }
            itemNofinish.refresh(listener);
            itemNofinish.setData(selectAll);
            // getView sets a new checkbox listener on each bind, replacing the one from the row's
            // previous item; a click flips the item's selection flag.
            itemNofinish.cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadItem.setSelectcheckbox(!items.get(position).isSelectcheckbox());
                }
            });
            itemNofinish.setSelectData(downloadItem);
            return itemNofinish;
        }

        class DownloadCallback extends AbstractDownloadCallback {

            public DownloadCallback(Reference<ItemNofinish> reference) {
                super(reference);
            }

            /**
             * 实时更新UI
             */
            @Override
            public void onRefreshUI() {
                // The row is redrawn only while getUserTag holds a soft reference whose row has
                // not been cleared by the garbage collector.
                if (getUserTag() != null) {
                    SoftReference reference = (SoftReference) getUserTag();
                    if (reference != null && reference.get() != null) {
                        ((ItemNofinish) reference.get()).refresh(listener);
                    }
                }
            }

            @Override
            public void onSuccess() {
                ToastUtils.showCenteredToastTextOnUi(getActivity(), "finish", Toast.LENGTH_SHORT);
            }

            @Override
            public void onRemoved() {
                LogUtils.debug("removed");
                notifyDataSetChanged();
                super.onRemoved();
            }

        }

        public void selectAll() {
            // Marks every item selected on a worker thread, then posts refreshMsg so the redraw
            // happens on the handler's thread.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setSelectcheckbox(true);
                    }
                    handler.obtainMessage(refreshMsg).sendToTarget();
                }
            };
            thread.start();
        }

        public void deleteSelected() {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    List<DownloadInfo> selectDownloadItems = new ArrayList<DownloadInfo>();
                    // Each selected item's info is set to DELETE before removal. For example, with
                    // two of five items checked, both are marked and passed to removeAll, and then
                    // requeryMsg makes the fragment reload from the database, where the filter
                    // drops DELETE entries.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).isSelectcheckbox()) {
                            items.get(i).getDownloadInfo().setStatus(DownloadStatus.DELETE);
                            selectDownloadItems.add(items.get(i).getDownloadInfo());
                        }
                    }
                    if (selectDownloadItems.size() > 0) {
                        downloadManager.removeAll(selectDownloadItems);
                        handler.obtainMessage(requeryMsg).sendToTarget();
                    } else {
                        // Nothing checked means nothing to remove, so only the rows redraw.
                        handler.obtainMessage(refreshMsg).sendToTarget();
                    }
                }
            };
            thread.start();
        }

        public void deselectAll() {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setSelectcheckbox(false);
                    }
                    handler.obtainMessage(refreshMsg).sendToTarget();
                }
            };
            thread.start();
        }

        /**
         * @param selectall 是否每个item的checkbox 默认vi设置为false
         */
        private void setSelectAll(boolean selectall) {
            // Writes the fragment's selectAll field, which each row reads in getView, and clears
            // every checkbox on a worker thread. The notify here redraws with the new flag, and
            // deselectAll's own message redraws again once the flags are cleared.
            selectAll = selectall;
            adapter.deselectAll();
            notifyDataSetChanged();
        }

        /**
         * 等待显示wait的状态
         */
        private void showWaiting() {
            new ItemNofinish(context).showwaite();
            notifyDataSetChanged();
        }

    }

    /**
     * Holds five row views, bound by id through ButterKnife when the holder is constructed.
     */
    static class ViewHolder {
        @Bind(R.id.tv_download_title)
        TextView tvDownloadTitle;
        @Bind(R.id.percent)
        TextView tvpercent;
        @Bind(R.id.tv_download_status)
        TextView tvDownloadStatus;
        @Bind(R.id.file_total_size)
        TextView fileTotalSize;
        @Bind(R.id.progress_bar)
        ProgressBar progress_bar;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns early if initListeners has not yet created the adapter. Otherwise the edit flag goes
     * to the adapter as the select-all flag, which also clears every checkbox, and the edit bar
     * llBottom is shown only in edit mode.
     */
    public void setEditMode(boolean editMode) {
        if (adapter == null) {
            return;
        }

        adapter.setSelectAll(editMode);
        if (editMode) {
            this.editMode = editMode;
            llBottom.setVisibility(View.VISIBLE);
        } else {
            this.editMode = editMode;
            llBottom.setVisibility(View.GONE);

        }
    }

    @Bind(R.id.ll_start_bottom)
    LinearLayout llStartBottom;

    /**
     * Skipped while views are unbound. Showing the storage row also shows the start/pause bar, but
     * only when there are rows; hiding hides both.
     */
    public void setStorageBarVisible(boolean visible) {
        if (rlPhoneStorage == null) {
            return;
        }
        if (visible) {
            rlPhoneStorage.setVisibility(View.VISIBLE);
            if (downloadItems.size() > 0) {
                llStartBottom.setVisibility(View.VISIBLE);
            }
        } else {
            rlPhoneStorage.setVisibility(View.GONE);
            llStartBottom.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.check_all_start)
    public void check_all_start(View view) {
        // Reports a click event, then passes the DownloadInfo of every listed row, selected or
        // not, to startAll.
        MobclickAgent.onEvent(getActivity(), "click215");
        DownloadManager downloadManager = DownloadService.getDownloadManager(getActivity());
        List<DownloadInfo> downloadInfoList = new ArrayList<>();
        for (int i = 0; i < downloadItems.size(); i++) {
            downloadInfoList.add(downloadItems.get(i).getDownloadInfo());
        }
        downloadManager.startAll(downloadInfoList);
    }

    @OnClick(R.id.delete_all_pause)
    public void delete_all_pause(View view) {
        // Works like check_all_start but passes every row to pauseAll1, after reporting two click
        // events.
        MobclickAgent.onEvent(getActivity(), "click214");
        StatsTracker.getInstance().trackEvent(getActivity(), "我" + "_" + "用户反馈");

        DownloadManager downloadManager = DownloadService.getDownloadManager(getActivity());
        List<DownloadInfo> downloadInfoList = new ArrayList<>();
        for (int i = 0; i < downloadItems.size(); i++) {
            downloadInfoList.add(downloadItems.get(i).getDownloadInfo());
        }
        downloadManager.pauseAll1(downloadInfoList);
    }

    public void hideBottomBar() {
        // Skipped while views are unbound; the select-all flag is also dropped, so the next rows
        // drawn get false in setData.
        if (llBottom != null) {
            llBottom.setVisibility(View.GONE);
            selectAll = false;
        }
    }
}

/*
 * Lists knowledge points, with each row showing its download state from the DownloadManager and
 * offering pause or resume on that download. As rows bind, points not yet queried are handed to a
 * KnowQueueTask that notifies this adapter. In edit mode rows carry checkboxes, and a background
 * count of selected points and sizes goes through the handler to the OnSelectChangeListener.
 * downloadSelected starts downloads for the selected points. Toasts cast the context to Activity,
 * and downloading or finding rows casts it to KnowPointActivity, so the adapter must be built with
 * one.
 */
package com.draremex.android.test.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.callback.AbstractDownloadCallback;
import cn.dalmevia.android.downloader.db.RecordDBController;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;
import cn.dalmevia.android.downloader.utils.NetworkUtils;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.base.utils.StorageUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.KnowledgePoint;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.transaction.listener.OnSelectChangeListener;
import com.draremex.android.test.transaction.task.KnowQueueTask;
import com.draremex.android.test.ui.video.activity.KnowPointActivity;
import com.draremex.android.test.view.ItemVideoChild;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public class KnowPointAdapter extends NotifyAdapter<KnowledgePoint> {

    private Dialog storageDialog;
    private final RecordDBController recordDbController;
    private final DownloadManager downloadManager;
    private final PreferenceUtils settings;
    private KnowQueueTask knowQueueTask;
    private int sourceType ;
    private String savePath;
    private boolean editMode;
    private OnSelectChangeListener selectChangeListener;
    private int selectedCount;
    private long selectedSize;
    private int currentPosition;      //当前知识点position
    
    /**
     * Any message, whatever its code, forwards the latest selectedCount and selectedSize to the
     * listener.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(selectChangeListener!=null){
                selectChangeListener.onChanged(selectedCount, selectedSize);
            }
        }
    };
    private StringBuilder builder = new StringBuilder();
    public KnowPointAdapter(Context context,final RecordDBController recordDbController) {
        super(context);
        this.recordDbController = recordDbController;
        currentPosition = 0;
        downloadManager = DownloadService.getDownloadManager(context);
        settings = PreferenceUtils.getInstance(context);
        // The query task is created with the current user and executeKnow turned off, and it
        // notifies this adapter.
        knowQueueTask = new KnowQueueTask(recordDbController);
        knowQueueTask.setUser(User.getCurrentUser());
        knowQueueTask.setExecuteKnow(false);
        knowQueueTask.setOnNotifyKnowPointListener(this);
    }

    public void setSelectChangeListener(OnSelectChangeListener l){
        selectChangeListener = l;
    }
    
    public int getSourceType() {
        return sourceType;
    }
    
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
    
    public String getSavePath() {
        return savePath;
    }
    
    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
    
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemVideoChild tempView;

        if (null == convertView) {
        	tempView = new ItemVideoChild(this.context);
        } else {
            tempView = (ItemVideoChild) convertView;
        }
        final ItemVideoChild view = tempView;
        
        // Toggles the point's selection and recounts; it is rebound on every bind because a
        // recycled row may hold another position.
        tempView.cb_select.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                getItemAt(position).setSelected(!items.get(position).isSelected());
                countSelected();
            }
        });
        
        // The position tag lets createDownload find this row later with findViewWithTag, matched
        // against the point's getPosition value.
        view.setTag(position);
        final KnowledgePoint point = getItemAt(position);
        view.initStatus();

        // A download found by the point's id is shown and linked back to the point. It is given a
        // callback that holds the row through a SoftReference, so the row can still be reclaimed.
        final DownloadInfo download = downloadManager.getDownload(point.getId(), downloadManager);
        if (download != null) {
            view.setDownloadData(download);
            download.setCallback(new ViewDownloadCallback(new SoftReference<ItemVideoChild>(view)));
            point.setDownloadInfo(download);
        } else {
            view.setDownloadData(null);
        }
        
        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Waiting, loading or started downloads are paused. Paused or failed ones resume
                // only when a network is present and either Wi-Fi is on or video caching is
                // enabled in settings; otherwise a toast explains why. Finished ones ignore the
                // tap.
                switch (download.getStatus()) {
                    case WAITING:        //等待中按暂停按钮
                    case LOADING:        //下载中按暂停按钮
                    case START:
                        downloadManager.pause(download);
                        break;
                    case PAUSE:          //暂停中按开始按钮
                    case ERROR:
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            if (NetworkUtils.isInWifi(context) || settings.isVideoCacheEnabled()) {
                                downloadManager.resume(download);
                            } else {
                                // The toast helper needs an Activity, so context must be one.
                                ToastUtils.showCenteredToastOnUi((Activity) context, R.string.video_234g_off_disable,
                                        Toast.LENGTH_SHORT);
                            }
                        } else {
                            ToastUtils.showCenteredToastOnUi((Activity) context, R.string.user_center_no_network,
                                    Toast.LENGTH_SHORT);
                        }
                        break;
                    case DONE:
                        
                        break;
                    
                    default:
                        break;
                }
            }
        };
        // The same listener serves the controller icon and both status texts.
        view.getIv_download_controller().setOnClickListener(listener);
        view.getTv_download_status2().setOnClickListener(listener);
        view.getTv_download_status1().setOnClickListener(listener);

        view.hidden();
        view.setData(point,true,position);

        // Only points whose isQuery is false are queued for the query task.
        if(!point.isQuery()){
        	knowQueueTask.addTask(point);
        }
        return view;
    }

    /**
     * Counters are reset on the calling thread, then a worker sums the selected points and posts
     * to the handler for the report. For example, two selected points of sizes 10 and 30 give a
     * count of 2 and a size of 40.
     */
    public void countSelected(){
        selectedCount = 0;
        selectedSize = 0;
        new Thread(){
            public void run() {
                super.run();
                for(int i=0;i<items.size();i++){
                    if(items.get(i).isSelected()){
                        selectedCount++;
                        selectedSize += items.get(i).getSize();
                    }
                }
                handler.obtainMessage().sendToTarget();
            };
        }.start();
    }
    
    public void enterEditMode() {
        editMode = true;
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setEditModel(true);
            }
        }
        notifyDataSetChanged();
    }
    
    /**
     * Leaving edit mode also drops every selection before redrawing.
     */
    public void exitEditMode() {
        editMode = false;
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setEditModel(false);
                items.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }
    
    /**
     * currentPosition is moved even when it falls out of range: from position 4 in five items it
     * becomes 5 and null is returned.
     */
    public KnowledgePoint getNextPoint(int position){
    	position = position + 1;
    	currentPosition = position;
    	if(position >= items.size()){
    		return null;
    	}else{
    		return items.get(position);
    	}
    }
    
    public KnowledgePoint getPreviousPoint(int position){
    	position = position - 1;
    	// Likewise, from position 0 currentPosition becomes -1 and the result is null.
    	currentPosition = position;
    	if(position < 0){
    		return null;
    	}else{
    		return items.get(position);
    	}
    }
    
    /**
     * Only selected points with a videoId are downloaded. When Wi-Fi is off and video caching is
     * disabled in settings, the first such point shows a toast and returns, which skips the
     * remaining points and the right-button call.
     */
    public void downloadSelected(boolean needExitEditMode) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                if (items.get(i).getVideoId() != null) {
                    if (NetworkUtils.isInWifi(context) || settings.isVideoCacheEnabled()) {
                        items.get(i).getSize();
                        createDownload(items.get(i));
                    } else {
                        ToastUtils.showCenteredToastOnUi((Activity) context,
                                R.string.video_234g_off_disable, Toast.LENGTH_SHORT);
                        return;
                    }
                }
            }

        }
        // Only when needExitEditMode is false is the activity's right-button handler called;
        // context must be a KnowPointActivity.
        if(!needExitEditMode) {
        	KnowPointActivity a = (KnowPointActivity)context;
			a.onRightButtonClick();
        }
    }
    
    
    /**
     * Checks run in order: storage space first, which opens the storage dialog on failure, then
     * network, which shows a toast. Otherwise a DownloadInfo is built for the point's chapter and
     * savePath, attached to the point's row if that row is found, and passed to addNot.
     */
    private void createDownload(KnowledgePoint point) {
        LogUtils.debug("createDownload {},{}", point.getVideoId().getUrl(), point.getContent(),point.getSize());
        if (!StorageUtils.hasEnoughSpace()) {
            showStorageDialog();
            LogUtils.debug("createDownload not space");
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showCenteredToastOnUi((Activity) context, R.string.user_center_no_network, Toast.LENGTH_SHORT);
            LogUtils.debug("createDownload net work error");
        } else {
            DownloadInfo info = StorageUtils.buildDownloadInfo(context, point,"22", point.getChapterId().intValue(),savePath);
            KnowPointActivity activity = (KnowPointActivity) context;
            
            // findViewWithTag returns null for rows not currently in the list view, and in that
            // case no row callback is set here.
            View convertView = activity.getListView().findViewWithTag(point.getPosition());
            if (convertView != null) {
                ItemVideoChild child = (ItemVideoChild) convertView;
                child.setDownloadData(info);
                info.setCallback(new ViewDownloadCallback(new SoftReference<ItemVideoChild>(child)));
            }
            LogUtils.debug("createDownload {},{},{}", info.getName(), info.getUrl(), info.getPath());
            downloadManager.addNot(info);
        }
    }
    
    private void showStorageDialog() {
        // The dialog is built once and reused. The close icon and the control area both dismiss
        // it, and show is skipped while the dialog is already showing.
        if (storageDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_storeage_hint, null);
            ImageView closeView = (ImageView) view.findViewById(R.id.iv_close_dialog);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_controll_click);
            OnClickListener listener = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismissStorageDialog();
                }
            };
            closeView.setOnClickListener(listener);
            layout.setOnClickListener(listener);
            storageDialog = new Dialog(context, R.style.loading_dialog);
            storageDialog.setCancelable(true);
            storageDialog.setContentView(view);
        }
        if (!storageDialog.isShowing()) {
            storageDialog.show();
        }
    }
    
    private void dismissStorageDialog() {
        if (storageDialog != null && storageDialog.isShowing()) {
            storageDialog.dismiss();
        }
    }
    
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Runs the parent's onPrepare, then destroys the query task.
     */
    @Override
    public void onPrepare() {
        super.onPrepare();
        if (knowQueueTask != null) {
            knowQueueTask.onDestroy();
        }
    };
    
    /**
     * Download callback bound to one row view through a reference passed to the base class; UI
     * refreshes reach the row only while that reference still holds it.
     */
    class ViewDownloadCallback extends AbstractDownloadCallback {
    	
        public ViewDownloadCallback(Reference<ItemVideoChild> userTag) {
            super(userTag);
        }

        @Override
        public void onRefreshUI() {
            if (getUserTag() != null) {
                @SuppressWarnings("unchecked")
                SoftReference<ItemVideoChild> userTag = (SoftReference<ItemVideoChild>) getUserTag();
                if (userTag != null && userTag.get() != null) {
                    userTag.get().refresh();
                }
            }
        }

		@Override
		public void onRemoved() {
			LogUtils.debug("removed");
			// A removed download redraws the whole list before the base handling runs.
			notifyDataSetChanged();
			super.onRemoved();
		}
        
    }
}

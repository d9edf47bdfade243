/*
 * Shows a summary of finished downloads. It reads completed download groups from the database in
 * three categories, 0, 1 and 2, totals their item counts and byte sizes, and shows them next to
 * device storage usage, switching to an empty page when nothing is stored. initSessionHelper
 * rebuilds these totals from scratch; it runs from initListeners and again when a BACK or NOFINISH
 * DownLoadEvent arrives through EventBus. Views are bound in onCreateView and released in
 * onDestroyView, which also drops the EventBus registration made in createView. Click handlers
 * toggle a panel, log analytics and open the details screen with the matching category.
 */
package com.draremex.android.test.ui.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.db.DBController;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.gensee.download.VodDownLoader;
import com.h.a.b.StatsTracker;
import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseTabFragment;
import com.draremex.android.test.base.utils.StorageUtils;
import com.draremex.android.test.domain.DownloadGroup;
import com.draremex.android.test.transaction.event.DownLoadEvent;
import com.draremex.android.test.ui.live.activity.LiveDownloadActivity;
import com.draremex.android.test.ui.me.activity.ViedeoDetailsActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentDownlodFinish extends BaseTabFragment implements VodDownLoader.OnDownloadListener {
	@Bind(R.id.dwonload_model)
	LinearLayout dwonloadModel;
	@Bind(R.id.ll_content)
	LinearLayout llContent;
	@Bind(R.id.ll_show_download_model)
	LinearLayout llShowDownloadModel;
	@Bind(R.id.base_count)
	TextView baseCount;
	@Bind(R.id.dqh_count)
	TextView dqhCount;
	@Bind(R.id.regulation_count)
	TextView regulationCount;
	@Bind(R.id.all_count)
	TextView allCount;
	@Bind(R.id.studyreport_pb)
	ProgressBar studyreportPb;
	@Bind(R.id.tv_info)
	TextView tvInfo;

	private DownloadManager downloadManager;
	private DBController dbController;
	/**
	 * Starts true, so the first tap on ll_show_download_model shows dwonloadModel and the next tap
	 * hides it again.
	 */
	private boolean downloadModelHidden = true;
	private String availableStorage;
	/**
	 * Only regulationVideoCount has an explicit initializer, but all three are zeroed at the start
	 * of every initSessionHelper run.
	 */
	private int baseVideoCount, dqhVideoCount, regulationVideoCount = 0;
	/**
	 * Byte totals per category and their sum, rebuilt on each initSessionHelper call.
	 */
	private long baseSize, dqhSize, regulationSize, totalSize;
	private String totalStorage;
	@Bind(R.id.nodownload_page)
	LinearLayout nodownloadPage;
	@Bind(R.id.iv_live_playbacks)
	ImageView ivLivePlaybacks;
	@Bind(R.id.tv_zhiboreplayer)
	TextView tvZhiboreplayer;
	/**
	 * Its download list, together with totalSize, decides whether the empty page is shown.
	 */
	private VodDownLoader vodDownLoader;

	/* 创建Fragment布局 */
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registered here and unregistered in onDestroyView, so events reach only a bound view.
		EventBus.getDefault().register(this);
		return inflater.inflate(R.layout.fragment_download_finish, null);
	}

	/* 创建Fragment时调用 初始化下载相关对象 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		downloadManager = DownloadService.getDownloadManager(getActivity());
		dbController = DBController.getInstance(getActivity());
		// The first instance is released and a second one requested with this fragment as
		// listener; the field keeps the second, which onDestroy releases.
		vodDownLoader = VodDownLoader.instance(getActivity(), this, null);
		vodDownLoader.release();
		vodDownLoader = VodDownLoader.instance(getActivity(), this, null);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Fills the @Bind fields from the view returned by super; any view field read before this
		// point is still null.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initSessionHelper() {
		// The totals grow with repeated addition, so they must be zeroed here or a second call
		// would double them.
		baseSize = 0;
		baseVideoCount = 0;
		dqhSize = 0;
		dqhVideoCount = 0;
		regulationSize = 0;
		regulationVideoCount = 0;
		availableStorage = StorageUtils.getAvailableSpaceText(sessionHelper.getStoragePath());
		totalStorage = StorageUtils.getTotalSpaceText(sessionHelper.getStoragePath());
		// The percentage of storage still free, truncated to an int: 8 GB free of 32 GB gives 0.25
		// * 100 = 25, which becomes the progress value.
		int record = (int) (((double) StorageUtils.getAvailableSpace(sessionHelper.getStoragePath()) / StorageUtils.getTotalSpace(sessionHelper.getStoragePath())) * 100);
		tvInfo.setText("手机存储:" + "可用" + availableStorage + "/" + totalStorage);
		studyreportPb.setProgress(record);

		// The codes 0, 1 and 2 are the same category numbers the click handlers pass as
		// selectCategory.
		List<DownloadGroup> base = dbController.queryDownDownloadComplete(0);
		List<DownloadGroup> dqh = dbController.queryDownDownloadComplete(1);
		List<DownloadGroup> regulation = dbController.queryDownDownloadComplete(2);

		// For each group, the sizes of its items are added to baseSize and its item count to
		// baseVideoCount, so groups of 3 and 2 items give 5 videos; the dqh and regulation loops
		// below do the same for their lists.
		for (int i = 0; i < base.size(); i++) {
			List<DownloadInfo> baseList = base.get(i).getDatas();
			for (int j = 0; j < baseList.size(); j++) {
				baseSize = baseSize + baseList.get(j).getSize();
			}
			baseVideoCount = baseVideoCount + base.get(i).getDatas().size();
		}

		for (int i = 0; i < dqh.size(); i++) {
			List<DownloadInfo> dqhList = dqh.get(i).getDatas();
			for (int j = 0; j < dqhList.size(); j++) {
				dqhSize = dqhSize + dqhList.get(j).getSize();
			}
			dqhVideoCount = dqhVideoCount + dqh.get(i).getDatas().size();
		}

		for (int i = 0; i < regulation.size(); i++) {
			List<DownloadInfo> regulationList = regulation.get(i).getDatas();
			for (int j = 0; j < regulationList.size(); j++) {
				regulationSize = regulationSize + regulationList.get(j).getSize();
			}
			regulationVideoCount = regulationVideoCount + regulation.get(i).getDatas().size();
		}

		baseCount.setText(baseVideoCount + "视频" + "/" + StringUtils.formatFileSize1(baseSize));
		dqhCount.setText(dqhVideoCount + "视频" + "/" + StringUtils.formatFileSize1(dqhSize));
		regulationCount.setText(regulationVideoCount + "视频" + "/" + StringUtils.formatFileSize1(regulationSize));

		// The all row sums the three categories; the int counts are added before the string is
		// appended, so counts of 5, 2 and 0 show as 7, not 520.
		totalSize = regulationSize + baseSize + dqhSize;
		allCount.setText(baseVideoCount + dqhVideoCount + regulationVideoCount + "视频" + "/" + StringUtils.formatFileSize1(totalSize));

		// The empty page shows only when the stored bytes total zero and the VOD downloader lists
		// nothing, so completed items whose sizes are all zero still count as empty if no VOD
		// download exists.
		if (totalSize <= 0 && vodDownLoader.getDownloadList().size() <= 0) {
			nodownloadPage.setVisibility(View.VISIBLE);
			llContent.setVisibility(View.GONE);
		} else {
			nodownloadPage.setVisibility(View.GONE);
			llContent.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Returns the bytes under path, recursing into directories; a folder holding a 100-byte file
	 * and a subfolder with a 50-byte file gives 150. Any exception is printed and yields 0,
	 * because size is assigned only after the helper returns.
	 */
	public static long getPathSize(String path) {
		File file = new File(path);
		long size = 0;
		try {
			if (file.isDirectory()) {
				size = getDirSize(file);
			} else {
				size = getFileSize(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	private static long getDirSize(File dir) throws Exception {
		long dirSize = 0;
		// listFiles returns null for a directory it cannot read; the loop then throws, and
		// getPathSize reports 0.
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			if (file.isDirectory()) {
				dirSize += getDirSize(file);
			} else {
				dirSize += getFileSize(file);
			}
		}
		return dirSize;
	}

	/* 文件不存在时会创建空文件 */
	private static long getFileSize(File file) throws Exception {
		long size = 0;
		if (file.exists()) {
			FileInputStream fis = null;
			fis = new FileInputStream(file);
			try {
				// available() on a freshly opened FileInputStream gives the whole remaining file
				// length; the finally block closes the stream even if that call throws.
				size = fis.available();
			} finally {
				fis.close();
			}
		} else {
			file.createNewFile();
		}
		return size;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// initSessionHelper writes to bound views, so this hook must run after ButterKnife.bind in
		// onCreateView.
		initSessionHelper();
	}

	@Override
	protected void initView() {
		super.initView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Mirrors the register in createView; without it EventBus would keep this fragment and
		// could call initSessionHelper on views that unbind has nulled.
		EventBus.getDefault().unregister(this);
		ButterKnife.unbind(this);
	}

	@OnClick(R.id.ll_show_download_model)
	public void ll_show_download_model(View view) {
		MobclickAgent.onEvent(getActivity(), "click208");
		if (downloadModelHidden) {
			downloadModelHidden = false;
			dwonloadModel.setVisibility(View.VISIBLE);

		} else {
			dwonloadModel.setVisibility(View.GONE);
			downloadModelHidden = true;
		}
	}

	/*
	 * 基础 跳入视频详情页
	 */
	@OnClick(R.id.ll_account_base)
	public void ll_account_base(View v) {
		MobclickAgent.onEvent(getActivity(), "click211");
		StatsTracker.getInstance().trackEvent(getActivity(), "我_下载管理_（已完成）会计基础");
		Intent intent = new Intent(getActivity(), ViedeoDetailsActivity.class);
		// The category travels as a string extra, so the details screen has to read it as a string
		// rather than an int.
		intent.putExtra("selectCategory", "0");
		startActivity(intent);
	}

	/*
	 * 电算化 跳入视频详情页
	 */
	@OnClick(R.id.ll_account_dqh_base)
	public void ll_account_dqh_base(View v) {
		MobclickAgent.onEvent(getActivity(), "click212");
		StatsTracker.getInstance().trackEvent(getActivity(), "我_下载管理_（已完成）会计电算化");
		Intent intent = new Intent(getActivity(), ViedeoDetailsActivity.class);
		intent.putExtra("selectCategory", "1");
		startActivity(intent);
	}

	/*
	 * 财经法规 跳入视频详情页
	 */
	@OnClick(R.id.ll_inancialregulations)
	public void ll_inancialregulations(View v) {
		MobclickAgent.onEvent(getActivity(), "click213");
		StatsTracker.getInstance().trackEvent(getActivity(), "我_下载管理_（已完成）财经法规");
		Intent intent = new Intent(getActivity(), ViedeoDetailsActivity.class);
		intent.putExtra("selectCategory", "2");
		startActivity(intent);
	}

	@OnClick(R.id.iv_live_playbacks)
	public void iv_live_playbacks(View view) {
		MobclickAgent.onEvent(getActivity(), "click209");
		openActivity(LiveDownloadActivity.class);
	}

	@Subscribe
	public void onDownLoadEvent(DownLoadEvent event) {
		// BACK and NOFINISH both rebuild the totals; every other event value is ignored.
		switch (event) {
			case BACK:
				initSessionHelper();
				break;

			case NOFINISH:
				initSessionHelper();
				break;

			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the downloader obtained in onCreate, which a recreated view still uses.
		vodDownLoader.release();
	}

	/**
	 * The downloader callbacks are accepted without action, so the screen updates only through
	 * initSessionHelper.
	 */
	@Override
	public void onDLStart(String openId) {

	}

	@Override
	public void onDLPosition(String downloadId, int percent) {

	}

	@Override
	public void onDLStop(String downloadId) {

	}

	@Override
	public void onDLError(String downloadId, int error) {

	}

	@Override
	public void onDLFinish(String downloadId, String localPath) {

	}

	@Override
	public void onDLPrepare(String downloadId) {

	}
}

/*
 * Disk helpers that report a path's total and free space through StatFs, sum folder sizes
 * recursively, and build a DownloadInfo. The DownloadInfo's file path sits in a directory per user
 * and per parent on primary storage. When the preference selects the SD card and a second storage
 * directory exists, the path goes there instead. Building the info creates these directories as a
 * side effect.
 */
package com.draremex.android.test.base.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.android.test.domain.KnowledgePoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 磁盘工具
 *
 */
public class StorageUtils {
	
	/**
	 * 200,000,000 bytes; hasEnoughSpace compares this with the free space of the external storage
	 * root.
	 */
	private static final long MIN_FREE_SPACE = 200000000;

	public static String getTotalSpaceText(String path) {
		return StringUtils.formatFileSize(getTotalSpace(path));
	}
	public static boolean hasEnoughSpace() {
		String root = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
		// Both branches return true, so the result never depends on the free space measured here.
		if (getAvailableSpace(root) < MIN_FREE_SPACE) {
			// 空间不足时也不拦截
			return true;
		} else {
			return true;
		}
	}
	
	public static long getTotalSpace(String path) {
		StatFs statFs = new StatFs(path);
		long blockSize = statFs.getBlockSize();
		long blockCount = statFs.getBlockCount();
		// Block size and count are stored as long before multiplying, so 4096 × 1,000,000 =
		// 4,096,000,000 does not overflow int.
		return blockSize * blockCount;
	}

	/**
	 * 递归计算某个文件夹的文件大小
	 *
	 * @param dir
	 * @return
	 */
	public static long getFolderSize(File dir) {
		long size = 0;
		try {
			File[] files = dir.listFiles();
			// listFiles returns null for a non-directory or an unreadable one, which adds 0;
			// subdirectories are summed recursively.
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						size += getFolderSize(files[i]);
					} else {
						size += files[i].length();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}


	public static String getAvailableSpaceText(String path) {
		return StringUtils.formatFileSize(getAvailableSpace(path));
	}
	public static long getAvailableSpace(String path) {
		StatFs statFs = new StatFs(path);
		long blockSize = statFs.getBlockSize();
		long blockCount = statFs.getAvailableBlocks();
		// Counts only the blocks available to applications, so the result is at most getTotalSpace
		// for the same path.
		return blockSize * blockCount;
	}
	public static DownloadInfo buildDownloadInfo(Context context, KnowledgePoint knowledgePoint, String title, int parentId, String parentName) {
		DownloadInfo downloadInfo = new DownloadInfo();
		downloadInfo.setUrl(knowledgePoint.getVideoId().getUrl());

		String downloadUrl = downloadInfo.getUrl();
		int suffixIdx = downloadUrl.lastIndexOf(".");
		if (suffixIdx != -1) {
			suffixIdx = downloadUrl.lastIndexOf("?") == -1 ? downloadUrl.length()
					: downloadUrl.lastIndexOf("?");
		} else {
			suffixIdx = 0;
		}
		// The primary directory is built and created even when the SD card branch below replaces
		// it. Its layout is the base path, al, the user id, then the MD5 of parentId.
		File fileDir = getDownloadDir(context, StoragePaths.getBasePath() +
						"/al/" + File.separator +
						PreferenceUtils.getInstance(context).getUserId() + File.separator,
				title, parentId);

		String dir = fileDir.getAbsolutePath() + "/";
		downloadInfo.setObjectId(knowledgePoint.getVideoId().getObjectId());
		downloadInfo.setcTime(System.currentTimeMillis());
		downloadInfo.setId(knowledgePoint.getId());
		downloadInfo.setCourseId(knowledgePoint.getCourseId());
		downloadInfo.setUid(PreferenceUtils.getInstance(context).getUserId());
		downloadInfo.setParentId(parentId);
		downloadInfo.setParentName(parentName);
		downloadInfo.setName(knowledgePoint.getContent());
		downloadInfo.setSize(knowledgePoint.getSize());

		if (PreferenceUtils.getInstance(context).isStorageOnSdCard()) {
			List<File> files = StoragePaths.getStorageDirs(context);

			// Index 1 is used as secondary storage; with fewer than two directories the primary
			// path is used even when the SD card preference is on.
			if (files.size() >= 2) {
				fileDir = getDownloadDir(context,
						files.get(1).getAbsolutePath() +
								"/al/" + File.separator +
								PreferenceUtils.getInstance(context).getUserId() + File.separator,
						title, parentId);
				String secondaryDir = fileDir.getAbsolutePath() + "/";
				// The file is named with knowledgePoint's own object id, while setObjectId above
				// used the video's object id.
				downloadInfo.setPath(secondaryDir + knowledgePoint.getObjectId());

			} else {
				downloadInfo.setPath(dir + knowledgePoint.getObjectId());
			}

		} else {
			downloadInfo.setPath(dir + knowledgePoint.getObjectId());
		}
		return downloadInfo;
	}
	private static File getDownloadDir(Context mContext, String start, String title, int parentId) {
		// parentId is hashed with Md5Utils.md5, so each parent gets a fixed 32-hex folder name;
		// mkdirs creates any missing parent folders, and its result is ignored.
		File fileDir = new File(start + File.separator + Md5Utils.md5(String.valueOf(parentId)) + File.separator);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		return fileDir;
	}


	/**
	 * 测试图片复制
	 */
	private void copyTestImage(Context mContext) {
		String fileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/al";
		try {
			InputStream inputStream = mContext.getResources().getAssets().open("test.jpg");
			File parentDir = new File(fileDir);
			if (!parentDir.exists()) {
				parentDir.mkdirs();
			}
			FileOutputStream fileOutputStream = new FileOutputStream(fileDir + "/kdkj.jpg");
			int len = 0;
			byte[] buf = new byte[512];

			// Copies in 512-byte chunks until read returns -1 or 0, writing the test.jpg asset to
			// al/kdkj.jpg under external storage.
			while ((len = inputStream.read(buf)) > 0) {
				fileOutputStream.write(buf, 0, len);
			}
			fileOutputStream.flush();
			fileOutputStream.close();
			inputStream.close();
			System.out.println("success");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Opens a one-key share sheet for exams, videos, invites or plain text, and rewards the current
 * user for sharing. Each share method formats its message from string resources and calls
 * shareWithImage or shareWithUrl. Those two make sure a logo image exists on external storage,
 * configure OnekeyShare, show it, then call recordShareReward. The reward step keeps a last-share
 * date and a daily count per request code in PreferenceUtils and adds a price bonus to the user,
 * saved in the background. The static AppState.VIEWER_URL_A field supplies the title, link and
 * site URL of every share.
 */
package com.draremex.android.test.base.utils;

import android.content.Context;
import android.os.Environment;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.domain.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Date;

public class ShareUtils {

	/**
	 * Passes the caller's image path through, so this share uses that picture instead of the logo.
	 * Its reward is counted under REQUEST_CODE_C, which is the code canShareReward checks.
	 */
	public static void shareExam(Context context, String title,
			String subject, String imagePath) {
		String content = context.getResources().getString(
				R.string.share_exam, title, subject, AppState.VIEWER_URL_A);
		String text = "";
		shareWithImage(context, content, text, AppState.REQUEST_CODE_C,
				imagePath);
	}

	public static void shareVideo(Context context, String title,
			String subject) {

		String content = context.getResources().getString(R.string.share_video,
				title, AppState.VIEWER_URL_A);
		String text = "";
		shareWithImage(context, content, text, AppState.REQUEST_CODE_A, null);
	}

	/**
	 * The invite link is INVITE_CODE_URL with the code as its query string; code "AB12" gives
	 * INVITE_CODE_URL + "?AB12". The link goes into the message and is also passed as the text
	 * that shareWithUrl uses as the shared link.
	 */
	public static void shareInvite(Context context, String inviteCode,
			String userName) {
		String content = context.getResources().getString(
				R.string.share_invite, "\u53e3\u888b\u4f1a\u8ba1",
				AppState.INVITE_CODE_URL + "?" + inviteCode);
		String text = AppState.INVITE_CODE_URL + "?" + inviteCode;
		shareWithUrl(context, content, text, AppState.REQUEST_CODE_B, null);
	}

	public static void shareSiteVideo(Context context, String name,
			String videoTitle) {
		String content = context.getResources().getString(R.string.share_video,
				"\u53e3\u888b\u4f1a\u8ba1", AppState.VIEWER_URL_A);
		String text = "";
		shareWithImage(context, content, text, AppState.REQUEST_CODE_A, null);
	}

	/**
	 * Rewards from here are counted under REQUEST_CODE_A, the same code as video shares, so
	 * canShareVideoReward reflects these too.
	 */
	public static void shareText(Context context, String content, String text) {
		shareWithImage(context, content, "", AppState.REQUEST_CODE_A, null);
	}

	public static void shareMessage(Context context, String text, String url) {
		shareWithImage(context, text, "", AppState.REQUEST_CODE_A, null);
	}

	/**
	 * Copies an asset to a file path in 1 KB chunks. Any failure, such as a missing parent
	 * directory, is only printed, so callers must check afterwards whether the file exists.
	 */
	public static void copyAssetToFile(Context context, String sourceFile,
			String destFile) {
		try {
			InputStream is = context.getAssets().open(sourceFile);

			FileOutputStream outputStream = new FileOutputStream(new File(
					destFile));

			byte buffer[] = new byte[1024];

			int length = 0;
			while ((length = is.read(buffer)) != -1) {
				outputStream.write(buffer, 0, length);
			}
			outputStream.flush();
			is.close();
			outputStream.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Picks the image in this order: the caller's path, then the logo already on external storage,
	 * then a fresh copy of the bundled logo asset. If the copy fails, the share goes out with no
	 * image.
	 */
	public static void shareWithImage(Context context, String content,
			String text, int requestCode, String imagePath) {

		// This assignment is permanent, so every link in this sheet and in later shares uses
		// VIEWER_URL_B. shareWithUrl, by contrast, restores its earlier value.
		AppState.VIEWER_URL_A = AppState.VIEWER_URL_B;
		String logoPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/al/logo256.png";
		File f = new File(logoPath);
		if (imagePath != null) {
			// use the image given by the caller
		} else if (f.exists()) {
			imagePath = logoPath;
		} else {
			// The file is checked again because copyAssetToFile swallows its own errors.
			copyAssetToFile(context, "logo256.png", logoPath);
			if (f.exists()) {
				imagePath = logoPath;
			}
		}

		// ShareSDK 初始化
		ShareSDK.initSDK(context);

		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle("\u53e3\u888b\u4f1a\u8ba1\u5b66\u4f1a\u8ba1");
		// titleUrl是标题的网络链接
		oks.setTitleUrl(AppState.VIEWER_URL_A);
		// text是分享文本
		oks.setText(content);
		
		if(imagePath !=null) {
			oks.setImagePath(imagePath);
		}
		
		oks.setUrl(AppState.VIEWER_URL_A);
		// comment是我对这条分享的评论
		oks.setComment(context.getResources()
				.getString(R.string.share_comment));
		// site是分享此内容的网站名称
		oks.setSite("\u53e3\u888b\u4f1a\u8ba1");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(AppState.VIEWER_URL_A);
		
		// 启动分享
		oks.show(context);
		// The reward step runs as soon as show returns, without waiting for any result from the
		// share sheet.
		recordShareReward(context, requestCode);
	}

	/**
	 * Works like shareWithImage, but the shared link and site URL come from text. The caller's
	 * imagePath is kept only when the logo can be neither found nor copied.
	 */
	public static void shareWithUrl(Context context, String content,
			String text, int requestCode, String imagePath) {

		String previousUrl = AppState.VIEWER_URL_A;
		AppState.VIEWER_URL_A = text;
		String logoPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/al/logo256.png";
		File f = new File(logoPath);
		if (f.exists()) {
			imagePath = logoPath;
		} else {
			copyAssetToFile(context, "logo256.png", logoPath);
			if (f.exists()) {
				imagePath = logoPath;
			}
		}

		// ShareSDK 初始化
		ShareSDK.initSDK(context);

		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle("\u53e3\u888b\u4f1a\u8ba1\u5b66\u4f1a\u8ba1");
		
		oks.setTitleUrl(AppState.VIEWER_URL_A);
		// text是分享文本
		oks.setText(content);
		
		if(imagePath !=null) {
			oks.setImagePath(imagePath);
		}
		
		oks.setUrl(text);
		// comment是我对这条分享的评论
		oks.setComment(context.getResources()
				.getString(R.string.share_comment));
		// site是分享此内容的网站名称
		oks.setSite("\u53e3\u888b\u4f1a\u8ba1");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(text);
		// Restored before show, so the temporary URL does not leak into later shares; the builder
		// has already received the values it needs.
		AppState.VIEWER_URL_A = previousUrl;
		// 启动分享
		oks.show(context);
		recordShareReward(context, requestCode);
	}

	/**
	 * Keeps a daily tally per request code. The first share of a day awards SCALE_MIN with count
	 * 1. Each later share on the same day awards SCALE_MAX while the stored count is below 6.
	 * Example: a stored date of today with count 5 becomes count 6 plus a SCALE_MAX award, and at
	 * count 6 nothing happens. Days are compared as strings from StringUtils.formatDate.
	 */
	private static void recordShareReward(Context cxt, int requestCode) {
		PreferenceUtils preUtils = PreferenceUtils.getInstance(cxt);
		String lastDay = preUtils.getLastShareDate(requestCode);
		int todayCount = 0;
		String todayS = StringUtils.formatDate(new Date().getTime());
		if (todayS.equals(lastDay)) {
			todayCount = preUtils.getShareCount(requestCode);
			if (todayCount < 6) {
				awardUserPrice(todayS, requestCode, preUtils, ++todayCount,
						AppState.SCALE_MAX);
			}
		} else {
			awardUserPrice(todayS, requestCode, preUtils, 1, AppState.SCALE_MIN);
		}
	}

	/**
	 * Adds one reward each time the registered user id differs from the last stored id. The same
	 * id twice in a row counts once, while alternating ids each count. registerUserId must not be
	 * null, because equals is called on it.
	 */
	public static void recordShareDate(Context cxt, String registerUserId) {
		PreferenceUtils preUtils = PreferenceUtils.getInstance(cxt);
		String lastUserId = preUtils.getLastShareUser();
		if (!registerUserId.equals(lastUserId)) {
			preUtils.setLastShareUser(registerUserId);
			preUtils.setRewardCount(preUtils.getRewardCount() + 1);
		}
	}

	/**
	 * True when no exam share, code REQUEST_CODE_C, has a date recorded for today, meaning the
	 * next such share starts a new day's tally.
	 */
	public static boolean canShareReward(Context cxt) {
		PreferenceUtils preUtils = PreferenceUtils.getInstance(cxt);
		String lastDay = preUtils
				.getLastShareDate(AppState.REQUEST_CODE_C);

		String todayS = StringUtils.formatDate(new Date().getTime());
		return !todayS.equals(lastDay);
	}

	/**
	 * The same check as canShareReward, but for REQUEST_CODE_A, which video and text shares use.
	 */
	public static boolean canShareVideoReward(Context cxt) {
		PreferenceUtils preUtils = PreferenceUtils.getInstance(cxt);
		String lastDay = preUtils
				.getLastShareDate(AppState.REQUEST_CODE_A);

		String todayS = StringUtils.formatDate(new Date().getTime());
		return !todayS.equals(lastDay);
	}

	/**
	 * Saves the share date first, whatever happens next. If someone is logged in, it then adds
	 * scaleMex to the user's price and saves in the background, and the day's count is stored only
	 * in the success callback. With nobody logged in, or after a failed save, only the date
	 * changes, so later shares that day see today's date alongside the old count.
	 */
	private static void awardUserPrice(String todayS, final int requestCode,
			final PreferenceUtils preUtils, final int todayCount,
			double scaleMex) {

		preUtils.saveShareDate(todayS, requestCode);
		if (User.getCurrentUser() != null) {
			final User user = User.getCurrentUser();
			user.setPrice(user.getPrice() + scaleMex);
			user.saveInBackground(new SaveCallback() {

				@Override
				public void done(AVException e) {
					if (e == null) {
						preUtils.saveShareCount(todayCount,
								requestCode);
						LogUtils.debug("add user price success:{}",
								user.getUsername());
					} else {
						LogUtils.debug("add user price fail:{},{}",
								user.getUsername(), e);
					}
				}
			});
		}
	}
}

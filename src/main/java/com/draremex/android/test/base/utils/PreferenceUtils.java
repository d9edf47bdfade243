/*
 * Wraps one private SharedPreferences file behind a singleton tied to the application context.
 * Every put opens its own editor and applies it, so the value is readable at once and written to
 * disk in the background. Named getters pick their own defaults, and a few one-shot flags are read
 * and cleared in one call. The user id falls back to a per-install random id when nobody is logged
 * in.
 */
package com.draremex.android.test.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.draremex.android.test.domain.TestInfo;
import com.draremex.android.test.domain.User;
import com.google.gson.Gson;

/**
 * The app's settings and small counters, kept in one SharedPreferences file. getInt gives -1 and
 * getString null for a key never written.
 */
public class PreferenceUtils {
	private static final String NAME = "kdkj_settings";
	/**
	 * Shared by all callers; release() clears it so the next getInstance builds a fresh one.
	 */
	private static PreferenceUtils instance;

	private final Context context;
	private final SharedPreferences sp;

	private PreferenceUtils(Context context) {
		this.context = context;
		this.sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static synchronized PreferenceUtils getInstance(Context context) {
		// Falls back to the given context when getApplicationContext returns null.
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// Compared by identity, so a different context replaces the instance and its preferences
		// handle.
		if (instance == null || instance.context != app) {
			instance = new PreferenceUtils(app);
		}
		return instance;
	}

	/**
	 * Ignores the context and asks User for the logged-in user.
	 */
	public static User getUser(Context context) {
		return User.getCurrentUser();
	}

	public void release() {
		instance = null;
	}

	public void commit() {
		sp.edit().commit();
	}

	public void put(String key, String value) {
		putString(key, value);
	}

	public void put(String key, int value) {
		putInt(key, value);
	}

	public void putString(String key, String value) {
		// A null value removes the key, so getString then gives null again.
		sp.edit().putString(key, value).apply();
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).apply();
	}

	public void putLong(String key, long value) {
		sp.edit().putLong(key, value).apply();
	}

	public void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	public String getString(String key) {
		return sp.getString(key, null);
	}

	public int getInt(String key) {
		return sp.getInt(key, -1);
	}

	/**
	 * Unlike getInt, missing longs read as 0 and missing booleans as false.
	 */
	public long getLong(String key) {
		return sp.getLong(key, 0);
	}

	public boolean getBoolean(String key) {
		return sp.getBoolean(key, false);
	}

	/** The user's id, or the random id of this install while nobody is logged in. */
	public String getUserId() {
		User user = User.getCurrentUser();
		// Null when nobody is logged in and setRandom has never run.
		return user != null ? user.getObjectId() : getRandom();
	}

	public String getDbName() {
		return "kdkj.db";
	}

	public boolean isRandomUnset() {
		return getRandom() == null;
	}

	public String getRandom() {
		return getString("random");
	}

	public void setRandom(String random) {
		putString("random", random);
	}

	/** True until the first launch has written the update tip. */
	public boolean isFirstLaunch() {
		// Checks only that the key exists, so any stored value, false included, ends the first
		// launch.
		return !sp.contains("updatetip");
	}

	/** True only the first time it is asked. */
	public boolean isFirstPass() {
		// Reads and sets the flag in one call: the first call ever returns true and every later
		// one false, across restarts.
		boolean first = !getBoolean("firstpass");
		if (first) {
			putBoolean("firstpass", true);
		}
		return first;
	}

	public String getSplashName() {
		return getString("splashname");
	}

	public void setSplashName(String name) {
		putString("splashname", name);
	}

	public String getSplashUrl() {
		String url = getString("splashurl");
		// Never null, so callers can use string methods without a check.
		return url == null ? "" : url;
	}

	public void setSplashUrl(String url) {
		putString("splashurl", url);
	}

	public int getExamType() {
		return sp.getInt("examtype", 0);
	}

	public int getServerId() {
		return sp.getInt("serverid", 0);
	}

	public int getAnalysisMode() {
		return sp.getInt("analysismode", 0);
	}

	public int getPageMode() {
		return sp.getInt("pagemode", 0);
	}

	public int getDisplayMode() {
		return sp.getInt("displaymode", 0);
	}

	public int getJiexiType() {
		return sp.getInt("jiexitype", 0);
	}

	/**
	 * These read through getInt, so a status never written is -1, unlike the named getters, which
	 * default to 0.
	 */
	public int getStudyStatus(String key) {
		return getInt(key);
	}

	public int getDownloadStatus(String key) {
		return getInt(key);
	}

	public void setDownloadStatus(String key, int status) {
		putInt(key, status);
	}

	public void setStudyIndex(Integer index) {
		// The Integer is unboxed, so passing null throws NullPointerException.
		putInt("studyindex", index);
	}

	public boolean isPushEnabled() {
		// Push and video cache default to on, and SD card storage to off.
		return sp.getBoolean("push", true);
	}

	public void setPushEnabled(boolean enabled) {
		putBoolean("push", enabled);
	}

	public boolean isVideoCacheEnabled() {
		return sp.getBoolean("videocache", true);
	}

	public void setVideoCacheEnabled(boolean enabled) {
		putBoolean("videocache", enabled);
	}

	public boolean isStorageOnSdCard() {
		return sp.getBoolean("sdcard", false);
	}

	public void setStorageOnSdCard(boolean onSdCard) {
		putBoolean("sdcard", onSdCard);
	}

	/** Root of the storage that downloads go to (the SD card when chosen and present), for the free-space bars. */
	public String getStoragePath() {
		// Takes the second storage directory as the SD card only when there are at least two; with
		// one, the base path is used even if the SD card was chosen.
		if (isStorageOnSdCard()) {
			java.util.List<java.io.File> dirs = StoragePaths.getStorageDirs(context);
			if (dirs.size() >= 2) {
				return dirs.get(1).getAbsolutePath();
			}
		}
		return StoragePaths.getBasePath();
	}

	public void setExamType(int examType) {
		putInt("examtype", examType);
	}

	public boolean isShowFullScreenGuide() {
		// Stays true until setShowFullScreenGuide(false) is called.
		return sp.getBoolean("fullscreenguide", true);
	}

	public void setShowFullScreenGuide(boolean show) {
		putBoolean("fullscreenguide", show);
	}

	/** True only the first time the multi-question guide is asked for. */
	public boolean shouldShowMulitGuide() {
		// Stores false once read, so later calls give false; this is the opposite stored sense
		// from isFirstPass.
		boolean show = sp.getBoolean("mulitguide", true);
		if (show) {
			putBoolean("mulitguide", false);
		}
		return show;
	}

	public int getReportState() {
		return sp.getInt("reportstate", 0);
	}

	public void setCourseIndex(Integer index) {
		putInt("courseindex", index);
	}

	public int getCourseIndex() {
		return sp.getInt("courseindex", 0);
	}

	/** 0: the video tab lists chapters; 1: it shows the primary live course panel. */
	public int getVideoMode() {
		return sp.getInt("videomode", 0);
	}

	public boolean shouldShowKnowPointGuide() {
		// True until setGuideShown records the guide as seen.
		return sp.getBoolean("knowpointguide", true);
	}

	public void setGuideShown() {
		putBoolean("knowpointguide", false);
	}

	public boolean shouldShowLiveGuide() {
		return sp.getBoolean("liveguide", true);
	}

	public void setLiveGuideShown() {
		putBoolean("liveguide", false);
	}

	public void saveTestInfo(TestInfo info) {
		// Stored as Gson JSON; getCachedTestInfo gives null when nothing was saved.
		putString("testinfo", new Gson().toJson(info));
	}

	public TestInfo getCachedTestInfo() {
		String json = getString("testinfo");
		return json == null ? null : new Gson().fromJson(json, TestInfo.class);
	}

	public String getLastShareUser() {
		return getString("shareuser");
	}

	public void setLastShareUser(String userId) {
		putString("shareuser", userId);
	}

	public int getRewardCount() {
		return sp.getInt("rewardcount", 0);
	}

	public void setRewardCount(int count) {
		putInt("rewardcount", count);
	}

	public String getLastShareDate(int requestCode) {
		// Keys are suffixed with the request code, so each code keeps its own date and count: code
		// 2 uses sharedate2 and sharecount2.
		return getString("sharedate" + requestCode);
	}

	public void saveShareDate(String date, int requestCode) {
		putString("sharedate" + requestCode, date);
	}

	public int getShareCount(int requestCode) {
		return sp.getInt("sharecount" + requestCode, 0);
	}

	public void saveShareCount(int count, int requestCode) {
		putInt("sharecount" + requestCode, count);
	}
}

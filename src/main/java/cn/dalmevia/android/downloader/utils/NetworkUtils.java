/*
 * Answers network questions from ConnectivityManager's active network, treating a missing manager
 * or no active network as not connected, and shows toasts about mobile data.
 */
package cn.dalmevia.android.downloader.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

/**
 * 网络状态工具
 */
public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}

	public static boolean isInWifi(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 当前为移动网络时提示网络类型
	 */
	public static void showIn234NetworkTypeToast(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return;
		}
		// Toast.makeText needs a thread with a Looper, so this is called from the UI thread.
		Toast.makeText(context, "当前为" + getMobileNetworkName(info.getSubtype()) + "网络，下载将消耗手机流量",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * 已允许非WiFi网络下载时的提示
	 */
	public static void showIn234NetworkTypeToast1(Context context) {
		// Shown unconditionally, whatever network is active.
		Toast.makeText(context, "已允许使用2G/3G/4G网络下载", Toast.LENGTH_SHORT).show();
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null manager yields null, which every caller reads as no connection.
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	/**
	 * Maps the subtype to a label: the five listed types are 2G, LTE is 4G, and every other value,
	 * unknown included, is 3G.
	 */
	private static String getMobileNetworkName(int subtype) {
		switch (subtype) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return "2G";
		case TelephonyManager.NETWORK_TYPE_LTE:
			return "4G";
		default:
			return "3G";
		}
	}
}

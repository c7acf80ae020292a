/*
 * Broadcast receiver that, on each delivery, asks ConnectivityManager for the mobile and Wi-Fi
 * network info. It shows a long toast saying the network is unavailable when neither is connected,
 * or that it is restored otherwise. showTips keeps one static TipsToast shared across calls.
 */
package com.calbetor.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

/**
 * 网络更改广播接收者
 *
 */
public class NetCheckReceiver extends BroadcastReceiver {

	private final static String netACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	private static TipsToast tipsToast = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectMgr = (ConnectivityManager) context .getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取移动网络连接的信息
		NetworkInfo mobNetInfo = connectMgr .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// 获取WIFI网络连接的信息
		NetworkInfo WifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// 判断网络
		if ((mobNetInfo == null || !mobNetInfo.isConnected()) && (WifiNetInfo == null || !WifiNetInfo.isConnected())) {
			Toast.makeText(context, "当前网络不可用", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(context, "当前网络恢复正常", Toast.LENGTH_LONG).show();
		}
	}

	private void showTips(String message, Context context) {
		// The first call builds the toast with its message; later calls reuse that toast, cancel
		// it first only below Android 4.0, and then show it again.
		if (tipsToast != null) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				tipsToast.cancel();
			}
		} else {
			tipsToast = TipsToast.makeText_2(context, message, Toast.LENGTH_SHORT);
		}
		tipsToast.show();
	}
}

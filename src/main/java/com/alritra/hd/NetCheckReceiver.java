/*
 * Reacts to connectivity broadcasts by checking the mobile and Wi-Fi networks and showing one of
 * two fixed long toasts: one when neither network is connected, the other otherwise.
 */
package com.alritra.hd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import com.calbetor.widget.TipsToast;

public class NetCheckReceiver extends BroadcastReceiver {
	private static final String netACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	private static TipsToast tipsToast;
	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connectMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = connectMgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A missing NetworkInfo counts as not connected, so the first toast appears only when
		// neither type reports a connection.
		if ((mobNetInfo == null || !mobNetInfo.isConnected())
				&& (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
			Toast.makeText(context, "当前网络不可用", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(context,
					"当前网络恢复正常", Toast.LENGTH_LONG)
					.show();
		}

	}
	/**
	 * Keeps one static TipsToast. The first call creates it with that call's text; later calls
	 * show the existing toast again without changing its text, cancelling it first below Ice Cream
	 * Sandwich.
	 */
	private void showTips(String tips,Context context) {
		if (tipsToast != null) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				tipsToast.cancel();
			}
		} else {
			tipsToast = TipsToast.makeText_2(context,
					tips, Toast.LENGTH_SHORT);
		}
		tipsToast.show();
	}
}

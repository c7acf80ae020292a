/*
 * Stand-in for the Umeng SDK (analytics, push, share and sign-in; not rebuilt, no registry serves
 * it), written from the app's calls: page and session statistics, which go nowhere here.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onPageStart(String pageName) {
	}

	public static void onPageEnd(String pageName) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}
}

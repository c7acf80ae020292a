/*
 * Stand-in for the com.framework helper library (no registry serves it), written from the
 * app's calls: a guard against double taps.
 */
package com.framework.util;

import android.os.SystemClock;

public class Utils {

	private static final long INTERVAL = 500;
	private static long lastClick = -INTERVAL;

	/** True when called again within INTERVAL ms of the previous call: ignore that tap. */
	public static synchronized boolean isFastDoubleClick() {
		long now = SystemClock.uptimeMillis();
		boolean fast = now - lastClick < INTERVAL;
		lastClick = now;
		return fast;
	}
}

/*
 * Stand-in for the com.framework helper library (no registry serves it), written from the
 * app's calls: one process-wide memory cache of bitmaps by key; null keys and
 * bitmaps are ignored.
 */
package com.framework.cache;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class AbImageCache {

	private static final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

	public static synchronized Bitmap getBitmapFromMemCache(String key) {
		return key == null ? null : cache.get(key);
	}

	public static synchronized void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			cache.put(key, bitmap);
		}
	}
}

/*
 * Stand-in for the com.framework helper library (no registry serves it), written from the
 * app's calls: fetches an image off the main thread, decodes it, keeps it in
 * AbImageCache and calls back on the main thread.
 */
package com.framework.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.framework.cache.AbImageCache;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AbImageDownloadQueue {

	private static AbImageDownloadQueue instance;
	private final ExecutorService workers = Executors.newFixedThreadPool(2);
	private final Handler main = new Handler(Looper.getMainLooper());

	public static synchronized AbImageDownloadQueue getInstance() {
		if (instance == null) {
			instance = new AbImageDownloadQueue();
		}
		return instance;
	}

	public void download(final AbImageDownloadItem item) {
		workers.execute(new Runnable() {
			public void run() {
				Bitmap bitmap = AbImageCache.getBitmapFromMemCache(item.imageUrl);
				if (bitmap == null) {
					try {
						InputStream in = new URL(item.imageUrl).openStream();
						try {
							bitmap = BitmapFactory.decodeStream(in);
						} finally {
							in.close();
						}
						AbImageCache.addBitmapToMemoryCache(item.imageUrl, bitmap);
					} catch (Exception e) {
						bitmap = null;
					}
				}
				final Bitmap result = bitmap;
				main.post(new Runnable() {
					public void run() {
						item.callback.update(result, item.imageUrl);
					}
				});
			}
		});
	}
}

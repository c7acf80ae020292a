/*
 * Stand-in for the com.framework helper library (no registry serves it), written from the
 * app's calls: one process-wide queue that runs its items one at a time:
 * each item's get() on a worker thread, then its update() on the main thread, and only then the
 * next item.
 */
package com.framework.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedList;

public class AbHttpQueue {

	private static AbHttpQueue instance;
	private final LinkedList<AbHttpItem> waiting = new LinkedList<AbHttpItem>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private boolean running;

	public static synchronized AbHttpQueue getInstance() {
		if (instance == null) {
			instance = new AbHttpQueue();
		}
		return instance;
	}

	public synchronized void download(AbHttpItem item) {
		waiting.add(item);
		next();
	}

	/** Drops the items not yet started, then queues this one. */
	public synchronized void downloadBeforeClean(AbHttpItem item) {
		waiting.clear();
		download(item);
	}

	private synchronized void next() {
		if (running || waiting.isEmpty()) {
			return;
		}
		running = true;
		final AbHttpItem item = waiting.removeFirst();
		new Thread("AbHttpQueue") {
			@Override
			public void run() {
				try {
					item.callback.get();
				} catch (Throwable e) {
					Log.e("AbHttpQueue", "get failed", e);
				}
				main.post(new Runnable() {
					public void run() {
						try {
							item.callback.update();
						} finally {
							synchronized (AbHttpQueue.this) {
								running = false;
								next();
							}
						}
					}
				});
			}
		}.start();
	}
}

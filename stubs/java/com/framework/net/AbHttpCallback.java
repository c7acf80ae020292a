/*
 * Stand-in for the com.framework helper library (no registry serves it), written from the
 * app's calls: the work of one AbHttpItem.
 */
package com.framework.net;

public interface AbHttpCallback {

	/** Runs on the queue's worker thread. */
	public void get();

	/** Runs on the main thread after get() has returned. */
	public void update();
}

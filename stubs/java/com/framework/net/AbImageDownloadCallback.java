/*
 * Stand-in for the com.framework helper library (no registry serves it), written from the
 * app's calls: receives a downloaded image.
 */
package com.framework.net;

import android.graphics.Bitmap;

public interface AbImageDownloadCallback {

	/** On the main thread; bitmap is null when the download or decoding failed. */
	public void update(Bitmap bitmap, String imageUrl);
}

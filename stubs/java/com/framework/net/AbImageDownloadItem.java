/*
 * Stand-in for the com.framework helper library (no registry serves it), written from the
 * app's calls: one image to download.
 */
package com.framework.net;

public class AbImageDownloadItem {

	public int type;
	public String imageUrl;
	public AbImageDownloadCallback callback;
}

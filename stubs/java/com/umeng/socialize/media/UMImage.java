/*
 * Stand-in for the Umeng SDK (analytics, push, share and sign-in; not rebuilt, no registry serves
 * it), written from the app's calls: an image to share, from a drawable.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	public final int drawableId;

	public UMImage(Context context, int drawableId) {
		this.drawableId = drawableId;
	}
}

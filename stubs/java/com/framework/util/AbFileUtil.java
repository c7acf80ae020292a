/*
 * Stand-in for the com.framework helper library (no registry serves it), written from the
 * app's calls: file helpers.
 */
package com.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class AbFileUtil {

	/** Decodes an image bundled on the class path (such as "image/image_no.png"); null if absent. */
	public static Bitmap getBitmapFormSrc(String src) {
		InputStream in = AbFileUtil.class.getClassLoader().getResourceAsStream(src);
		if (in == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}
}

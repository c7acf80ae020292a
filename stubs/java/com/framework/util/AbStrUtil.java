/*
 * Stand-in for the com.framework helper library (no registry serves it), written from the
 * app's calls: string helpers.
 */
package com.framework.util;

public class AbStrUtil {

	/** True for null and for blank text. */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}

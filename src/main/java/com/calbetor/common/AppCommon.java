package com.calbetor.common;

/**
 * App-wide settings.
 */
public class AppCommon {

	/**
	 * Base address of the lecture content server; the method and its arguments follow it.
	 */
	public static String SERVER_URL = "http://127.0.0.1:18080/api?method=";

}

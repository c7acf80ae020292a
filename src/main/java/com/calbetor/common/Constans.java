/*
 * Global mutable settings shared app-wide: a debug flag and two launch-page identifier strings.
 */
package com.calbetor.common;

public class Constans {

	//调试标识
	public static boolean DEBUG = true;

	/**
	 * 启动页标识
	 */
	public static String specialId = "";
	public static String specialImg = "";
	
}

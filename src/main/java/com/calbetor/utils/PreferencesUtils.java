package com.calbetor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file; a missing int reads -1, a missing string null.
 */
public class PreferencesUtils {

	private static final String NAME = "settings";

	private static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void putInt(Context ctx, String key, int value) {
		prefs(ctx).edit().putInt(key, value).commit();
	}

	public static int getInt(Context ctx, String key) {
		return prefs(ctx).getInt(key, -1);
	}

	public static void putString(Context ctx, String key, String value) {
		prefs(ctx).edit().putString(key, value).commit();
	}

	public static String getString(Context ctx, String key) {
		return prefs(ctx).getString(key, null);
	}
}

/*
 * Stand-in for the Umeng SDK (analytics, push, share and sign-in; not rebuilt, no registry serves
 * it), written from the app's calls: the push registration; one id for the process.
 */
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class UmengRegistrar {

	private static final String ID = UUID.randomUUID().toString();

	public static String getRegistrationId(Context context) {
		return ID;
	}
}

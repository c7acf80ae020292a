/*
 * Stand-in for the Umeng SDK (analytics, push, share and sign-in; not rebuilt, no registry serves
 * it), written from the app's calls: the push service client; no messages arrive here.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

	private static PushAgent instance;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void onAppStart() {
	}

	public void enable() {
	}

	public void setPushIntentServiceClass(Class<?> serviceClass) {
	}
}

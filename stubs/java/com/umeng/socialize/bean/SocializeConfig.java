/*
 * Stand-in for the Umeng SDK (analytics, push, share and sign-in; not rebuilt, no registry serves
 * it), written from the app's calls: the share panel's settings. There is no panel here; only
 * the sign-in handler is kept.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	private UMSsoHandler ssoHandler;

	public void removePlatform(SHARE_MEDIA... removed) {
	}

	public void setPlatformOrder(SHARE_MEDIA... order) {
	}

	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandler = handler;
	}

	/**
	 * Ignores requestCode and returns the last handler set; Umeng returns the handler for that
	 * code.
	 */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return ssoHandler;
	}
}

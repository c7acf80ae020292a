/*
 * Stand-in for the Umeng SDK (analytics, push, share and sign-in; not rebuilt, no registry serves
 * it), written from the app's calls: the share service. It keeps what the app shares (getShared,
 * getSharedPlatform) and answers on the main thread: a share is reported done (200) and a sign-in
 * completed with an empty Bundle.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();
	private final Handler main = new Handler(Looper.getMainLooper());
	private BaseShareContent media;
	private BaseShareContent shared;
	private SHARE_MEDIA sharedPlatform;

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareMedia(BaseShareContent content) {
		media = content;
	}

	public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		shared = media;
		sharedPlatform = platform;
		main.post(new Runnable() {
			public void run() {
				listener.onComplete(platform, 200, null);
			}
		});
	}

	public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		main.post(new Runnable() {
			public void run() {
				listener.onComplete(new Bundle(), platform);
			}
		});
	}

	/** The content of the last share posted. */
	public BaseShareContent getShared() {
		return shared;
	}

	public SHARE_MEDIA getSharedPlatform() {
		return sharedPlatform;
	}
}

/*
 * Stand-in for the Umeng SDK (analytics, push, share and sign-in; not rebuilt, no registry serves
 * it), written from the app's calls: what one share carries.
 */
package com.umeng.socialize.media;

public class BaseShareContent {

	public String content;
	public String title;
	public String targetUrl;
	public UMImage image;
	public UMVideo video;

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareImage(UMImage image) {
		this.image = image;
	}

	public void setShareVideo(UMVideo video) {
		this.video = video;
	}
}

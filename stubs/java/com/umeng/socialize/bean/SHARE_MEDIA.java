/*
 * Stand-in for the Umeng SDK (analytics, push, share and sign-in; not rebuilt, no registry serves
 * it), written from the app's calls: the share platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, TENCENT, DOUBAN, RENREN, EMAIL, EVERNOTE, FACEBOOK, GOOGLEPLUS,
	INSTAGRAM, LAIWANG, LAIWANG_DYNAMIC, LINKEDIN, PINTEREST, POCKET, SMS, TWITTER, YIXIN, YIXIN_CIRCLE, YNOTE,
	WHATSAPP, LINE, TUMBLR, FLICKR, KAKAO
}

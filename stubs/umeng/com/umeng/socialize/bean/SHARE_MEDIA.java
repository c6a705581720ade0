package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social-share SDK (an outside service that is not rebuilt): the share platforms.
 */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}

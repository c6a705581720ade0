/*
 * Holds title, text, link and image per platform; subclasses name the platform, printed first by
 * toString.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng social-share SDK (an outside service that is not rebuilt): the content shared to one platform.
 */
public abstract class BaseShareContent {
	private String shareContent;
	private String title;
	private String targetUrl;
	private UMImage shareImage;

	public abstract SHARE_MEDIA getTargetPlatform();

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getTitle() {
		return title;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	@Override
	public String toString() {
		return getTargetPlatform() + " [title=" + title + ", content=" + shareContent + ", url=" + targetUrl
				+ ", image=" + shareImage + "]";
	}
}

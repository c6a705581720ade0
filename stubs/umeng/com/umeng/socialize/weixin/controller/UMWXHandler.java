package com.umeng.socialize.weixin.controller;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng social-share SDK (an outside service that is not rebuilt): registers the WEIXIN platform; no login or share reaches it.
 */
public class UMWXHandler {
	private final String appId;
	private boolean toCircle;

	public UMWXHandler(Context context, String appId, String appKey) {
		this.appId = appId;
	}

	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}

	public void addToSocialSDK() {
		Log.d("UMWXHandler", "platform added: " + appId + (toCircle ? " (circle)" : ""));
	}
}

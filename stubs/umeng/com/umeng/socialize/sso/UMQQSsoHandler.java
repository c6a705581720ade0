package com.umeng.socialize.sso;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Umeng social-share SDK (an outside service that is not rebuilt): registers the QQ platform; no login or share reaches it.
 */
public class UMQQSsoHandler {
	private final String appId;

	public UMQQSsoHandler(Activity context, String appId, String appKey) {
		this.appId = appId;
	}

	public void addToSocialSDK() {
		Log.d("UMQQSsoHandler", "platform added: " + appId);
	}
}

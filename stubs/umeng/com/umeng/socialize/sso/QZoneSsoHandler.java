package com.umeng.socialize.sso;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Umeng social-share SDK (an outside service that is not rebuilt): registers the QZONE platform; no login or share reaches it.
 */
public class QZoneSsoHandler {
	private final String appId;

	public QZoneSsoHandler(Activity context, String appId, String appKey) {
		this.appId = appId;
	}

	public void addToSocialSDK() {
		Log.d("QZoneSsoHandler", "platform added: " + appId);
	}
}

/*
 * Stores the Activity it is built with and declares no other members.
 */
package com.bw.gamecomb.utils;

import android.app.Activity;

/**
 * 直播资料网页的JS接口对象
 */
public class JSInterface {

	private final Activity mActivity;

	public JSInterface(Activity activity) {
		this.mActivity = activity;
	}
}

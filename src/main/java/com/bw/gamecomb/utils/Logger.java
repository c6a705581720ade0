/*
 * Static wrappers that pass info and warning messages to android.util.Log unchanged.
 */
package com.bw.gamecomb.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class Logger {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}
}

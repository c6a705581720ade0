/*
 * ILogger implementation that sends error, debug and info messages, with or without a Throwable,
 * to the matching android.util.Log level, tagged with the simple name of the class given at
 * construction.
 */
package com.bw.rd.framework.client.android;

import android.util.Log;

import com.bw.rd.framework.client.core.ILogger;

/**
 * 基于android.util.Log的日志实现，标签为类名
 */
public class AndroidLogger implements ILogger {
	private final String tag;

	public AndroidLogger(Class<?> clazz) {
		// Example: a nested class Outer.Inner gives the tag "Inner".
		this.tag = clazz.getSimpleName();
	}

	@Override
	public void error(String msg) {
		Log.e(tag, msg);
	}

	@Override
	public void error(String msg, Throwable e) {
		Log.e(tag, msg, e);
	}

	@Override
	public void debug(String msg) {
		Log.d(tag, msg);
	}

	@Override
	public void debug(String msg, Throwable t) {
		Log.d(tag, msg, t);
	}

	@Override
	public void info(String msg) {
		Log.i(tag, msg);
	}

	@Override
	public void info(String msg, Throwable t) {
		Log.i(tag, msg, t);
	}
}

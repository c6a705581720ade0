package com.umeng.analytics;

/**
 * Stand-in for the Umeng analytics SDK's settings (an outside service that is not rebuilt): keeps the encryption flag.
 */
public class AnalyticsConfig {
	private static boolean encrypt;

	public static void enableEncrypt(boolean enable) {
		encrypt = enable;
	}
}

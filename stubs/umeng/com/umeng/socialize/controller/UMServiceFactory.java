package com.umeng.socialize.controller;

/**
 * Stand-in for the Umeng social-share SDK (an outside service that is not rebuilt): hands out a share service.
 */
public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService(descriptor);
	}
}

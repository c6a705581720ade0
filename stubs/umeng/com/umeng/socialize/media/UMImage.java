package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng social-share SDK (an outside service that is not rebuilt): an image given by its drawable resource.
 */
public class UMImage {
	private final int resId;

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}

	@Override
	public String toString() {
		return "drawable 0x" + Integer.toHexString(resId);
	}
}

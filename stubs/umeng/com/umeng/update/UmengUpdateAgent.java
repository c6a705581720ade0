package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng update SDK (an outside service that is not rebuilt): never finds an update.
 */
public class UmengUpdateAgent {

	public static void update(Context context) {
		Log.d("UmengUpdateAgent", "no update found");
	}
}

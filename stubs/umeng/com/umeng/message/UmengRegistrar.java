package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Umeng push SDK's device registration (an outside service that is not rebuilt): makes one device
 * token per install and keeps it in the app's preferences.
 */
public class UmengRegistrar {
	private static final String PREFS = "umeng_registrar";
	private static final String KEY = "registration_id";

	public static String getRegistrationId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString(KEY, "");
		if (id.isEmpty()) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(KEY, id).commit();
		}
		return id;
	}
}

package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Stand-in for the Umeng push SDK (an outside service that is not rebuilt): keeps the enabled flag in the app's
 * preferences; no message is ever pushed.
 */
public class PushAgent {
	private static final String PREFS = "umeng_push";
	private static final String KEY_ENABLED = "enabled";

	private final Context context;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static PushAgent getInstance(Context context) {
		return new PushAgent(context);
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public void enable() {
		prefs().edit().putBoolean(KEY_ENABLED, true).commit();
	}

	public void disable() {
		prefs().edit().putBoolean(KEY_ENABLED, false).commit();
	}

	public boolean isEnabled() {
		return prefs().getBoolean(KEY_ENABLED, false);
	}

	public void onAppStart() {
		Log.d("PushAgent", "onAppStart, enabled=" + isEnabled());
	}

	public boolean isRegistered() {
		return !UmengRegistrar.getRegistrationId(context).isEmpty();
	}
}

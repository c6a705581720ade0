package com.umeng.socialize.controller;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng social-share SDK (an outside service that is not rebuilt): keeps one content per platform; openShare logs what would be shared, keeps it for
 * getOpenedShare(), and tells the listeners that the first platform's share succeeded (200).
 */
public class UMSocialService {
	private final String descriptor;
	private final Map<Class<?>, BaseShareContent> media = new LinkedHashMap<Class<?>, BaseShareContent>();
	private final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();
	private List<BaseShareContent> opened;

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public void setShareMedia(BaseShareContent content) {
		media.put(content.getClass(), content);
	}

	public void registerListener(SnsPostListener listener) {
		listeners.add(listener);
	}

	public void openShare(Activity activity, boolean forceLogin) {
		opened = new ArrayList<BaseShareContent>(media.values());
		for (BaseShareContent content : opened) {
			Log.i("UMSocialService", descriptor + " share " + content);
		}
		for (SnsPostListener listener : listeners) {
			listener.onStart();
			listener.onComplete(opened.isEmpty() ? null : opened.get(0).getTargetPlatform(), 200, new SocializeEntity());
		}
	}

	/**
	 * What the last openShare would have shared, one content per platform; null before any.
	 */
	public List<BaseShareContent> getOpenedShare() {
		return opened;
	}
}

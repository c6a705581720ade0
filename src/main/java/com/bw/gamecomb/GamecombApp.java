/*
 * Application subclass that gives the process one UserManager and one WatchVideoManager and
 * remembers activities so that exit can close them together. getInstance stays null until the
 * system calls onCreate, and exit only finishes activities that were passed to addActivity.
 */
package com.bw.gamecomb;

import android.app.Activity;
import android.app.Application;

import com.bw.gamecomb.manager.UserManager;
import com.bw.gamecomb.manager.WatchVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：持有用户管理、视频管理，并管理打开的Activity
 */
public class GamecombApp extends Application {

	private static GamecombApp instance;

	private final UserManager mUserManager = new UserManager();
	private final WatchVideoManager mWatchVideoManager = new WatchVideoManager();
	private final List<Activity> mActivities = new ArrayList<Activity>();

	public static GamecombApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public UserManager getUserManager() {
		return mUserManager;
	}

	public WatchVideoManager getWatchVideoManager() {
		return mWatchVideoManager;
	}

	public void addActivity(Activity activity) {
		mActivities.add(activity);
	}

	/**
	 * 退出应用：关闭所有加入的Activity
	 */
	public void exit() {
		for (Activity activity : mActivities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Clearing after the loop means a second exit call has nothing left to finish.
		mActivities.clear();
	}
}

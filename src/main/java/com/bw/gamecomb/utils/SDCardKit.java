/*
 * Checks the external storage state and chooses a "head" directory under the app's external files
 * dir. It falls back to internal files when storage is not mounted or no external dir is returned.
 * GamecombApp must already be created.
 */
package com.bw.gamecomb.utils;

import android.os.Environment;

import com.bw.gamecomb.GamecombApp;

import java.io.File;

/**
 * 存储卡工具
 */
public class SDCardKit {

	public static boolean isMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 头像图片的存放目录(应用的外部存储目录，存储卡不可用时为内部目录)
	 */
	public static String getImageHeadFilePath() {
		GamecombApp app = GamecombApp.getInstance();
		File dir = isMounted() ? app.getExternalFilesDir("head") : null;
		if (dir == null) {
			dir = new File(app.getFilesDir(), "head");
		}
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}

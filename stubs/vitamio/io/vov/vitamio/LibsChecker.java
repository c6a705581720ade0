package io.vov.vitamio;

import android.app.Activity;

/**
 * Stand-in for the Vitamio player library (a renderer, not rebuilt): the player's native libraries are always ready.
 */
public class LibsChecker {

	public static boolean checkVitamioLibs(Activity activity) {
		return true;
	}
}

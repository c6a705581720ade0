/*
 * Checks NoNetActivity's buttons. Retry with a network opens MainActivity and finishes the page.
 * Tapping the content without a network only shows a toast. The settings button opens the Wi-Fi
 * settings.
 */
package com.bw.gamecomb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.bw.gamecomb.AppTest;
import com.bw.gamecomb.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NoNetActivityTest extends AppTest {

	@Test
	public void retryOpensMainOnlyWithANetworkAndSettingsOpenWifiSettings() {
		NoNetActivity page = Robolectric.buildActivity(NoNetActivity.class).setup().get();
		click(page, R.id.btn_net_refresh);
		assertEquals(".activity.MainActivity", startedClass(page));
		assertTrue(page.isFinishing());

		// With the active network removed, a retry through the content area only toasts and starts
		// nothing.
		shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(page, R.id.no_net_content);
		assertEquals("网络链接失败", toast());
		assertEquals(null, nextStarted(page));

		click(page, R.id.btn_net_seting);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted(page).getAction());
	}
}

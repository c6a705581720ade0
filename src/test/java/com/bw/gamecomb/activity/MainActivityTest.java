/*
 * Covers MainActivity's own behaviour: the game page URL and the menu rows depending on login, the
 * menu button and its grey overlay, pressing back twice to exit, the redirect when there is no
 * network, and the page's JS bridge opening login, video or the business page. onBridgeThread
 * calls the bridge off the main thread, as a web view does, and fails the test if the call throws.
 */
package com.bw.gamecomb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;

import com.bw.gamecomb.AppTest;
import com.bw.gamecomb.R;
import com.bw.gamecomb.config.GameConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

public class MainActivityTest extends AppTest {
	/**
	 * Base game page address; the tests append the user id, or -1 while logged out.
	 */
	private static final String PAGE = "http://203.0.113.10:9815/SportsLive/y1-v4.html?userid=";

	private static MainActivity open() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void pageAndMenuFollowTheLogin() {
		MainActivity main = open();
		assertEquals(PAGE + "-1", loadedUrl(main, R.id.gameinf_web));
		for (int row : new int[] { R.id.collect_layout, R.id.history_layout, R.id.system_layout, R.id.recommend_layout }) {
			click(main, row);
			assertNull(nextStarted(main));
		}

		login(register("main1234"), "main1234");
		// A new MainActivity is built after login, and the page URL and menu targets are checked
		// on that instance.
		main = open();
		assertEquals(PAGE + users().getUser().getId(), loadedUrl(main, R.id.gameinf_web));
		click(main, R.id.collect_layout);
		assertEquals(".activity.CollectActivity", startedClass(main));
		click(main, R.id.history_layout);
		assertEquals(".activity.HistoryActivity", startedClass(main));
		click(main, R.id.system_layout);
		assertEquals(".activity.UsercenterSetup", startedClass(main));
		click(main, R.id.recommend_layout);
		assertEquals(".activity.OtherMemberActivity", startedClass(main));
	}

	@Test
	public void menuButtonSlidesTheMenuAndTheGreyOverlayFollows() {
		MainActivity main = open();
		View grey = main.findViewById(R.id.main_gray_container);
		click(main, R.id.side_title_menubtn);
		assertEquals(View.VISIBLE, grey.getVisibility());
		click(main, R.id.side_title_menubtn);
		assertEquals(View.GONE, grey.getVisibility());
	}

	@Test
	public void backTwiceExitsTheApp() {
		// Another activity is set up first, so the test can check that exiting closes it too and
		// not only main.
		RegisterPage added = Robolectric.buildActivity(RegisterPage.class).setup().get();
		MainActivity main = open();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", toast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
		assertTrue(added.isFinishing());
	}

	@Test
	public void withoutNetworkItGoesToNoNetActivity() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// Only create() runs, because without an active network the activity is expected to
		// redirect to NoNetActivity and finish during creation.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
		assertEquals(".activity.NoNetActivity", startedClass(main));
		assertTrue(main.isFinishing());
	}

	@Test
	public void pageCallsOnItsOwnThreadAskToLogInWhileLoggedOut() throws InterruptedException {
		MainActivity main = open();
		final MainActivity.mJSInterface page = (MainActivity.mJSInterface) jsInterface(main, R.id.gameinf_web);
		onBridgeThread(page::startLogin);
		assertEquals(".activity.LoginPage", startedClass(main));
		assertEquals("请先登录", toast());
		onBridgeThread(() -> page.startVideo("1", "Final"));
		assertEquals(".activity.LoginPage", startedClass(main));
	}

	/** Calls the JS bridge as the web view does, on a thread of its own. */
	private static void onBridgeThread(Runnable call) throws InterruptedException {
		AtomicReference<Throwable> failure = new AtomicReference<>();
		Thread bridge = new Thread(call);
		// An exception on another thread would not fail the test on its own, so it is captured
		// here and asserted null after join.
		bridge.setUncaughtExceptionHandler((thread, e) -> failure.set(e));
		bridge.start();
		bridge.join();
		assertNull(failure.get());
		// Idling runs whatever the bridge posted to the main thread, such as the activity start or
		// the toast.
		idle();
	}

	@Test
	public void showBusinessOpensTheBusinessPage() {
		MainActivity main = open();
		((MainActivity.mJSInterface) jsInterface(main, R.id.gameinf_web)).showBusiness();
		assertEquals(".activity.BusinessActivity", startedClass(main));
		// BusinessActivity is built without the started intent and is still expected to load
		// GameConfig.QIUBAHUI and to close on its back control.
		BusinessActivity business = Robolectric.buildActivity(BusinessActivity.class).setup().get();
		assertEquals(GameConfig.QIUBAHUI, loadedUrl(business, R.id.business_wv));
		click(business, "返回");
		assertTrue(business.isFinishing());
	}
}

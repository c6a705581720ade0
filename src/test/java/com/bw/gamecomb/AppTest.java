package com.bw.gamecomb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bw.gamecomb.manager.UserManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import sportslive.SportsLiveServer;

/**
 * Base of the app's tests: the SportsLive stand-in runs on loopback and the app's service address
 * points at it; background tasks run at once and their results arrive when the main looper idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	public static final SportsLiveServer SERVER;
	private static int phones;

	static {
		try {
			SERVER = SportsLiveServer.start(0);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
		System.setProperty("sportslive.base_url", SERVER.baseUrl());
	}

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static UserManager users() {
		return GamecombApp.getInstance().getUserManager();
	}

	protected static synchronized String newPhone() {
		return String.format("138%08d", ++phones);
	}

	/** Registers a new account through the app's UserManager and returns its phone number. */
	protected static String register(String pwd) {
		String phone = newPhone();
		users().getVerifyCode(RuntimeEnvironment.getApplication(), phone, true, (code, msg) -> { });
		idle();
		users().startRigister(RuntimeEnvironment.getApplication(), phone, pwd, SERVER.lastCode(phone), "token",
				(code, msg) -> { });
		idle();
		return phone;
	}

	/** Logs the UserManager in as that account. */
	protected static void login(String phone, String pwd) {
		users().startLogin(RuntimeEnvironment.getApplication(), phone, pwd, "token", (code, msg) -> { });
		idle();
	}

	protected static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static String startedClass(Activity activity) {
		Intent intent = nextStarted(activity);
		return intent == null ? null : intent.getComponent().getShortClassName();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void click(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	protected static void click(Activity activity, int id) {
		click(activity.getWindow().getDecorView(), id);
	}

	/** Clicks the first view whose text or description holds that text, e.g. "返回" for a back control. */
	protected static void click(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text,
				View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		found.get(0).performClick();
		idle();
	}

	/** The bytes a URL serves, e.g. a picture the stand-in serves. */
	protected static byte[] served(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toByteArray();
		}
	}

	protected static String loadedUrl(Activity activity, int webViewId) {
		return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
	}

	/** The user follows a link on the page that web view shows. */
	protected static void follow(WebView web, String url) {
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
	}

	protected static Object jsInterface(Activity activity, int webViewId) {
		return shadowOf((WebView) activity.findViewById(webViewId)).getJavascriptInterface("JSInterface");
	}
}

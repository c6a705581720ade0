/*
 * Checks how MainActivity uses the account saved in the userInfo preferences. Auto-login succeeds
 * when name, password and device token are all present and fails when the token is missing. Logout
 * goes through a confirmation dialog that empties those preferences. The side menu's user name
 * shows the phone while logged in and the default login text otherwise.
 */
package com.bw.gamecomb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.bw.gamecomb.AppTest;
import com.bw.gamecomb.R;
import com.bw.gamecomb.dialog.FlatDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityAccountTest extends AppTest {

	private static SharedPreferences userInfo() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0);
	}

	private static String menuName(MainActivity main) {
		return ((TextView) main.findViewById(R.id.side_login_username)).getText().toString();
	}

	@Test
	public void savedCredentialsLogInAndShowTheUserInTheMenu() {
		String phone = register("auto1234");
		userInfo().edit().putString("USER_NAME", phone).putString("PASSWORD", "auto1234")
				.putString("DEVICE_TOKEN", "token").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The auto-login result arrives through the main looper, so the looper is idled before the
		// toast is read.
		idle();
		assertEquals("自动登录成功", toast());
		assertTrue(users().isAlreadyLogin());
		assertEquals(phone, menuName(main));
	}

	@Test
	public void savedCredentialsWithoutDeviceTokenFailToLogIn() {
		String phone = register("auto1234");
		// No DEVICE_TOKEN is written, which is expected to make auto-login fail.
		userInfo().edit().putString("USER_NAME", phone).putString("PASSWORD", "auto1234").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("自动登录失败", toast());
		assertFalse(users().isAlreadyLogin());
		assertEquals("登录/注册", menuName(main));
	}

	@Test
	public void confirmingLogoutClearsTheSavedAccount() {
		String phone = register("bye12345");
		login(phone, "bye12345");
		// Only USER_NAME is saved, yet confirming the dialog must clear every key and leave the
		// preferences empty.
		userInfo().edit().putString("USER_NAME", phone).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.side_login_view_head);
		// The dialog is found by the tag flat_layout, the tag under which MainActivity shows it.
		FlatDialog dialog = (FlatDialog) main.getSupportFragmentManager().findFragmentByTag("flat_layout");
		assertEquals("确认要注销吗？", ((TextView) dialog.getView().findViewById(R.id.contentText)).getText());
		click(dialog.getView(), R.id.positive_button);
		assertTrue(userInfo().getAll().isEmpty());
		assertFalse(users().isAlreadyLogin());
		assertEquals("登录/注册", menuName(main));
	}
}

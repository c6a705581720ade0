/*
 * Drives LoginPage's login form. Each @Before builds a fresh page, and submit types the phone and
 * password, presses the sure button and returns the latest toast. The tests cover the validation
 * messages, the account saved after success, and the links to registration and to the
 * forgotten-password screen.
 */
package com.bw.gamecomb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.bw.gamecomb.AppTest;
import com.bw.gamecomb.R;
import com.bw.gamecomb.fragment.ForgetPwdFragment;
import com.umeng.message.UmengRegistrar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginPageTest extends AppTest {
	private LoginPage page;

	@Before
	public void open() {
		page = Robolectric.buildActivity(LoginPage.class).setup().get();
	}

	private String submit(String phone, String pwd) {
		type(page, R.id.user_name_edittext, phone);
		type(page, R.id.passwd_edittext, pwd);
		click(page, R.id.btn_sure);
		return toast();
	}

	@Test
	public void eachWrongInputGivesItsMessage() {
		String phone = register("right123");
		// Each call has exactly one fault: a five-digit phone, a never-registered newPhone, an
		// empty password, a three-character password, an underscore in the password, and a
		// well-formed but wrong password.
		assertEquals("手机号错误，请输入正确手机号", submit("12345", "right123"));
		assertEquals("用户不存在", submit(newPhone(), "right123"));
		assertEquals("请输入密码", submit(phone, ""));
		assertEquals("密码位数不足", submit(phone, "abc"));
		assertEquals("密码格式错误，必须由6到18位字母和数字组成", submit(phone, "abc_123"));
		assertEquals("密码错误", submit(phone, "wrong123"));
		assertFalse(page.isFinishing());
	}

	@Test
	public void rightPasswordSavesTheAccountAndClosesThePage() {
		String phone = register("right123");
		assertEquals("登录成功", submit(phone, "right123"));
		// Success stores the login in the userInfo preferences: the name, the password, the Umeng
		// registration id as device token, and the server's user id.
		SharedPreferences saved = page.getSharedPreferences("userInfo", 0);
		assertEquals(phone, saved.getString("USER_NAME", null));
		assertEquals("right123", saved.getString("PASSWORD", null));
		assertEquals(UmengRegistrar.getRegistrationId(page), saved.getString("DEVICE_TOKEN", null));
		assertEquals(users().getUser().getId().intValue(), saved.getInt("USERID", -1));
		assertTrue(page.isFinishing());
	}

	@Test
	public void registerTextOpensRegisterPageAndForgetTextShowsForgetPassword() {
		click(page, R.id.login_regist_textview);
		assertEquals(".activity.RegisterPage", startedClass(page));
		click(page, R.id.login_forgetpass_textview);
		assertTrue(page.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ForgetPwdFragment);
	}
}

/*
 * Runs the password reset two ways. LoginPage's forget-password flow goes from requesting a code
 * to setting a new password, which is then used to log in. ForgetPwdPage is checked for requesting
 * a fresh code. Codes are read back through SERVER.lastCode.
 */
package com.bw.gamecomb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bw.gamecomb.AppTest;
import com.bw.gamecomb.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgetPasswordTest extends AppTest {

	@Test
	public void codeThenNewPasswordTwiceResetsThePassword() {
		String phone = register("old12345");
		LoginPage page = Robolectric.buildActivity(LoginPage.class).setup().get();
		click(page, R.id.login_forgetpass_textview);
		type(page, R.id.user_name_edittext, phone);
		click(page, R.id.forgetpwd_getIdentifyCode);
		assertEquals("验证码发送成功", toast());

		type(page, R.id.vertify_code_forget, SERVER.lastCode(phone));
		// With a correct code, the first press of btn_sure reveals the password fields, and the
		// same button then submits them.
		click(page, R.id.btn_sure);
		assertEquals(View.VISIBLE, page.findViewById(R.id.passwd_layout).getVisibility());

		type(page, R.id.passwd_edittext, "new12345");
		type(page, R.id.passwd2_edittext, "new12345");
		click(page, R.id.btn_sure);
		assertEquals("重置密码成功", toast());
		assertEquals("new12345", page.getSharedPreferences("userInfo", 0).getString("PASSWORD", null));
		assertTrue(page.isFinishing());
		login(phone, "new12345");
		assertTrue(users().isAlreadyLogin());
	}

	@Test
	public void forgetPwdPageRequestsACode() {
		String phone = register("old12345");
		String registerCode = SERVER.lastCode(phone);
		ForgetPwdPage page = Robolectric.buildActivity(ForgetPwdPage.class).setup().get();
		type(page, R.id.forget_pwd_phoneNumber, phone);
		click(page, R.id.forgetpwd_getIdentifyCode);
		assertEquals("验证码发送成功", toast());
		// The new code replaces the one sent at registration, so lastCode must differ.
		assertNotEquals(registerCode, SERVER.lastCode(phone));
	}
}

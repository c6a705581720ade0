/*
 * Checks RegisterPage. The @Before builds the page, types a fresh phone, asks SERVER for a code
 * and types the password. Each test therefore starts with a code already sent and only the code
 * field left to fill.
 */
package com.bw.gamecomb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bw.gamecomb.AppTest;
import com.bw.gamecomb.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterPageTest extends AppTest {
	private RegisterPage page;
	private String phone;

	@Before
	public void requestCode() {
		page = Robolectric.buildActivity(RegisterPage.class).setup().get();
		phone = newPhone();
		type(page, R.id.rigis_phoneNumber, phone);
		click(page, R.id.getIdentifyCode);
		type(page, R.id.regis_passEt, "reg12345");
	}

	@Test
	public void codeFromTheServerRegistersAnAccountThatCanLogIn() throws Exception {
		assertEquals("验证码发送成功", toast());
		assertFalse(page.findViewById(R.id.getIdentifyCode).isEnabled());
		// Waiting 1.5 s and then idling is expected to move the resend button's countdown to 59
		// seconds.
		Thread.sleep(1500);
		idle();
		assertEquals("59秒后重新发送", ((TextView) page.findViewById(R.id.getIdentifyCode)).getText());
		assertNotNull(SERVER.lastCode(phone));

		type(page, R.id.rigis_ident_code, SERVER.lastCode(phone));
		click(page, R.id.registerButton);
		assertTrue(page.isFinishing());
		login(phone, "reg12345");
		assertTrue(users().isAlreadyLogin());
	}

	@Test
	public void wrongCodeIsRefusedWithTheServersMessage() {
		String code = SERVER.lastCode(phone);
		// Picks a six-digit code that is sure to differ from the one SERVER sent.
		type(page, R.id.rigis_ident_code, code.equals("000000") ? "111111" : "000000");
		click(page, R.id.registerButton);
		assertEquals("验证码错误", toast());
		// On refusal the button text changes to 失败 and the page stays open.
		assertEquals("失败", ((TextView) page.findViewById(R.id.registerButton)).getText());
		assertFalse(page.isFinishing());
	}
}

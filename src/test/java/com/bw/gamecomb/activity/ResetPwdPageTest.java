package com.bw.gamecomb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bw.gamecomb.AppTest;
import com.bw.gamecomb.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ResetPwdPageTest extends AppTest {
	private ResetPwdPage page;

	private String submit(String old, String pwd, String pwd2) {
		type(page, R.id.og_pass_pwd, old);
		type(page, R.id.reset_pass_pwd, pwd);
		type(page, R.id.reset_pass_pwd2, pwd2);
		click(page, R.id.resetOkButton);
		return toast();
	}

	@Test
	public void eachCheckGivesItsMessageThenThePasswordChanges() {
		String phone = register("old12345");
		login(phone, "old12345");
		page = Robolectric.buildActivity(ResetPwdPage.class).setup().get();
		assertEquals("请输入原始密码", submit("", "new12345", "new12345"));
		assertEquals("原始密码输入错误，请重新输入", submit("bad12345", "new12345", "new12345"));
		assertEquals("请输入新密码", submit("old12345", "", "new12345"));
		assertEquals("请再次输入新密码", submit("old12345", "new12345", ""));
		assertEquals("请输入不少于六位的密码", submit("old12345", "new1", "new1"));
		assertEquals("密码格式错误，必须由6到18位字母或数字组成", submit("old12345", "new_1234", "new_1234"));
		assertEquals("两次输入的密码不相同", submit("old12345", "new12345", "new54321"));
		assertFalse(page.isFinishing());

		assertEquals("用户信息更新成功", submit("old12345", "new12345", "new12345"));
		assertEquals("new12345", page.getSharedPreferences("userInfo", 0).getString("PASSWORD", null));
		assertTrue(page.isFinishing());
		users().startLogout();
		login(phone, "new12345");
		assertTrue(users().isAlreadyLogin());
	}
}

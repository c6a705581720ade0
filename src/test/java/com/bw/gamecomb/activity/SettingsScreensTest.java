package com.bw.gamecomb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.bw.gamecomb.AppTest;
import com.bw.gamecomb.R;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsScreensTest extends AppTest {

	private static int picture(UsercenterSetup setup, int id) {
		return shadowOf(((ImageView) setup.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void pushAndMuteTogglesAreStoredAndShownAndTheRowsOpenTheirScreens() {
		login(register("set12345"), "set12345");
		UsercenterSetup setup = Robolectric.buildActivity(UsercenterSetup.class).setup().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(setup);
		assertEquals(R.drawable.select_btn_pre, picture(setup, R.id.select_push_icon));

		click(setup, R.id.push_setup);
		assertTrue(prefs.getBoolean("push_on_off", false));
		assertEquals(R.drawable.select_btn_icon, picture(setup, R.id.select_push_icon));
		assertTrue(PushAgent.getInstance(setup).isEnabled());
		click(setup, R.id.push_setup);
		assertFalse(prefs.getBoolean("push_on_off", true));
		assertEquals(R.drawable.select_btn_pre, picture(setup, R.id.select_push_icon));
		assertFalse(PushAgent.getInstance(setup).isEnabled());

		click(setup, R.id.voice_setup);
		assertTrue(prefs.getBoolean("mute_on_off", false));
		assertEquals(R.drawable.select_btn_icon, picture(setup, R.id.select_voice_icon));

		click(setup, R.id.fouces_us);
		assertEquals(".activity.FollowUsActivity", startedClass(setup));
		click(setup, R.id.connect_us);
		assertEquals(".activity.ConnectUsActivity", startedClass(setup));
		click(setup, R.id.about_us);
		assertEquals(".activity.AboutUsActivity", startedClass(setup));
	}

	@Test
	public void followUsIconsOpenTheirLinks() {
		FollowUsActivity page = Robolectric.buildActivity(FollowUsActivity.class).setup().get();
		int[] icons = { R.id.texun_square, R.id.sina_square, R.id.empire_square, R.id.baidu_square };
		String[] links = { "http://t.qq.com/example_app ", "http://weibo.com/1000000000 ", "http://www.app.example",
				"http://tieba.baidu.com/f?kw=exampleapp" };
		for (int i = 0; i < icons.length; i++) {
			click(page, icons[i]);
			Intent view = nextStarted(page);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(links[i], view.getDataString());
		}
		click(page, "返回");
		assertTrue(page.isFinishing());
	}

	@Test
	public void connectUsCopiesEachId() {
		ConnectUsActivity page = Robolectric.buildActivity(ConnectUsActivity.class).setup().get();
		ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
		click(page, R.id.copy_qq_btn);
		assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText());
		assertEquals("复制成功", toast());
		click(page, R.id.copy_weixin_btn);
		assertEquals("EXAMPLEWX", clipboard.getPrimaryClip().getItemAt(0).getText());
	}

	@Test
	public void plainScreensOpenAndTheirBackControlsCloseThem() {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		click(about, "返回");
		assertTrue(about.isFinishing());
		OtherMemberActivity other = Robolectric.buildActivity(OtherMemberActivity.class).setup().get();
		click(other, "返回");
		assertTrue(other.isFinishing());
		SystemSetupActivity system = Robolectric.buildActivity(SystemSetupActivity.class).setup().get();
		click(system, R.id.back);
		assertTrue(system.isFinishing());
		Robolectric.buildActivity(PlayerLiveActivity.class).setup();
		Robolectric.buildActivity(com.bw.gamecomb.wxapi.WXEntryActivity.class).setup();
	}
}

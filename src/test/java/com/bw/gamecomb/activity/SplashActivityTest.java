package com.bw.gamecomb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.animation.AlphaAnimation;

import com.bw.gamecomb.AppTest;
import com.bw.gamecomb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class SplashActivityTest extends AppTest {

	@Test
	public void firstLaunchShowsGuideThenLaterLaunchFadesToMain() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(".activity.ViewpageActivity", startedClass(splash));
		assertTrue(splash.isFinishing());
		assertFalse(splash.getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));

		ViewpageActivity guide = Robolectric.buildActivity(ViewpageActivity.class).setup().get();
		click(guide, R.id.guide_enter);
		assertEquals(".activity.MainActivity", startedClass(guide));
		assertTrue(guide.isFinishing());

		ActivityController<SplashActivity> later = Robolectric.buildActivity(SplashActivity.class).create();
		SplashActivity again = later.get();
		assertTrue(again.findViewById(R.id.j_splash).getAnimation() instanceof AlphaAnimation);
		assertNull(nextStarted(again));
		later.start().resume().visible();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(".activity.MainActivity", startedClass(again));
		assertTrue(again.isFinishing());
	}
}

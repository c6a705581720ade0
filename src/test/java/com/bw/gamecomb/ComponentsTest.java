/*
 * Tests single UI components, each hosted in a bare FragmentActivity: the flat dialog, the title
 * bar that reflects the login state, the tab pager adapter, and the live-show web fragment with
 * its link handling and its JS bridge into the player. Tests that need a user first register and
 * log in through the AppTest helpers, which drive the app's UserManager against SERVER.
 */
package com.bw.gamecomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bw.gamecomb.activity.IndicatorFragmentActivity.TabInfo;
import com.bw.gamecomb.activity.PlayerPagerActivity;
import com.bw.gamecomb.config.GameConfig;
import com.bw.gamecomb.adapter.BallempireFragmentPaperAdapter;
import com.bw.gamecomb.dialog.FlatDialog;
import com.bw.gamecomb.fragment.LiveshowFragment;
import com.bw.gamecomb.fragment.LoginFragment;
import com.bw.gamecomb.view.SecondTitle;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import io.vov.vitamio.widget.VideoView;

public class ComponentsTest extends AppTest {

	/**
	 * Builds and sets up a new empty FragmentActivity on each call, so every caller gets its own
	 * host and fragment manager.
	 */
	private static FragmentActivity host() {
		return Robolectric.buildActivity(FragmentActivity.class).setup().get();
	}

	@Test
	public void flatDialogShowsItsTextAndHidesAButtonWithoutListener() {
		// Only a positive listener is set, so the dialog is expected to hide the negative button.
		FlatDialog dialog = FlatDialog.newInstance("内容").setPositiveButton("好", v -> { });
		dialog.show(host().getSupportFragmentManager(), "flat");
		idle();
		assertEquals("内容", ((TextView) dialog.getView().findViewById(R.id.contentText)).getText());
		assertEquals("好", ((TextView) dialog.getView().findViewById(R.id.positive_button)).getText());
		assertEquals(View.GONE, dialog.getView().findViewById(R.id.negative_button).getVisibility());
	}

	@Test
	public void secondTitleShowsTheNicknameOrTheGreyIcon() {
		SecondTitle loggedOut = new SecondTitle(host(), Robolectric.buildAttributeSet().build());
		ImageView icon = (ImageView) loggedOut.findViewById(R.id.user_icon);
		assertEquals(R.drawable.default_icon_gray, shadowOf(icon.getDrawable()).getCreatedFromResId());
		String phone = register("title123");
		login(phone, "title123");
		// A new title is built after login so that its construction sees the logged-in user; the
		// expected name is the phone used to register.
		SecondTitle loggedIn = new SecondTitle(host(), Robolectric.buildAttributeSet().build());
		assertEquals(phone, ((TextView) loggedIn.findViewById(R.id.user_name)).getText());
	}

	@Test
	public void pagerAdapterBuildsOneFragmentPerTab() {
		TabInfo tab = new TabInfo(LoginFragment.class);
		// The tab list has two entries and the second is null. The count includes the null slot,
		// the null tab yields a null item, and index 2, past the end, also yields null instead of
		// throwing.
		BallempireFragmentPaperAdapter adapter = new BallempireFragmentPaperAdapter(host(),
				host().getSupportFragmentManager(), new ArrayList<>(Arrays.asList(tab, null)));
		assertEquals(2, adapter.getCount());
		assertTrue(adapter.getItem(0) instanceof LoginFragment);
		assertNull(adapter.getItem(1));
		assertNull(adapter.getItem(2));
	}

	@Test
	public void liveshowPageOpensOtherSitesOutsideAndThePlayerWithTheAddress() {
		login(register("live1234"), "live1234");
		FragmentActivity host = host();
		LiveshowFragment fragment = new LiveshowFragment();
		// commitNow attaches the fragment synchronously, so its view and web view exist on the
		// next line.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		WebView web = (WebView) fragment.getView().findViewById(R.id.liveshow_web);
		assertEquals("http://203.0.113.10:9815/SportsLive/y1-v4.html?userid=", shadowOf(web).getLastLoadedUrl());
		// A link to another site must not replace the page: the last loaded URL stays the same and
		// an ACTION_VIEW intent for the link is started instead.
		follow(web, "http://example.com/news.html");
		assertEquals("http://203.0.113.10:9815/SportsLive/y1-v4.html?userid=", shadowOf(web).getLastLoadedUrl());
		Intent outside = nextStarted(host);
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals("http://example.com/news.html", outside.getDataString());
		follow(web, GameConfig.PLAY_HISTORY_URI + "1");
		assertEquals(GameConfig.PLAY_HISTORY_URI + "1", shadowOf(web).getLastLoadedUrl());

		((LiveshowFragment.mJSInterface) shadowOf(web).getJavascriptInterface("JSInterface")).startVideo("http://v/1.m3u8");
		// startVideo is expected to start an activity whose videourl extra carries the given
		// address; that intent then builds the player, which hands the same URI to its VideoView.
		Intent play = nextStarted(host);
		assertEquals("http://v/1.m3u8", play.getStringExtra("videourl"));
		PlayerPagerActivity player = Robolectric.buildActivity(PlayerPagerActivity.class, play).setup().get();
		assertEquals("http://v/1.m3u8", ((VideoView) player.findViewById(R.id.video_view)).getVideoURI().toString());
	}
}

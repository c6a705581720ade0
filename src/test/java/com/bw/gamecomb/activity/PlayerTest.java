/*
 * Drives live video from the main page's JS bridge into PlayerPagerActivity. Login is required,
 * and the started intent carries the stream address and game details. The player then loads that
 * stream, its info page, four share targets, clarity switching and full screen. Other tests cover
 * an unknown game, game id -5, link handling on the info page and the share test page.
 */
package com.bw.gamecomb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;

import com.bw.gamecomb.AppTest;
import com.bw.gamecomb.R;
import com.bw.gamecomb.config.GameConfig;
import com.umeng.socialize.media.BaseShareContent;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.vov.vitamio.widget.VideoView;

public class PlayerTest extends AppTest {

	private static MainActivity.mJSInterface page(MainActivity main) {
		return (MainActivity.mJSInterface) jsInterface(main, R.id.gameinf_web);
	}

	@Test
	public void startVideoWhileLoggedOutAsksToLogIn() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// There is no login beforehand, so startVideo is expected to send the user to LoginPage
		// with a toast instead of starting the player.
		page(main).startVideo("1", "Final");
		assertEquals(".activity.LoginPage", startedClass(main));
		assertEquals("请先登录", toast());
	}

	@Test
	public void playerPlaysSharesSwitchesClarityAndGoesFullScreen() {
		login(register("play1234"), "play1234");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		page(main).startVideo("1", "Final");
		// Idling delivers the result of the stream lookup, so the player intent has been started
		// before it is read.
		idle();
		Intent play = nextStarted(main);
		// Stream addresses are this base plus a clarity digit and .m3u8. The intent is expected to
		// carry 1, and choosing 流畅 switches to 0.
		String live = SERVER.baseUrl() + "/SportsLive/live/1_";
		assertEquals(".activity.PlayerPagerActivity", play.getComponent().getShortClassName());
		assertEquals(live + "1.m3u8", play.getStringExtra("videourl"));
		assertEquals("1", play.getStringExtra("gameid"));
		assertEquals("Final", play.getStringExtra("gamename"));
		assertEquals("1", play.getStringExtra("islive"));

		PlayerPagerActivity player = Robolectric.buildActivity(PlayerPagerActivity.class, play).setup().get();
		VideoView video = (VideoView) player.findViewById(R.id.video_view);
		assertEquals(live + "1.m3u8", video.getVideoURI().toString());
		assertEquals(GameConfig.GAME_INFO_URI + "1", loadedUrl(player, R.id.game_info_webv));

		click(player, R.id.share_text);
		// scontroller is read directly to check that sharing opened four targets. Each must carry
		// the intent's sharetitle and shareDsc extras and SHARE_URL plus the game id.
		assertEquals(4, player.scontroller.getOpenedShare().size());
		for (BaseShareContent shared : player.scontroller.getOpenedShare()) {
			assertEquals(play.getStringExtra("sharetitle"), shared.getTitle());
			assertEquals(play.getStringExtra("shareDsc"), shared.getShareContent());
			assertEquals(GameConfig.SHARE_URL + "1", shared.getTargetUrl());
		}

		click(player, R.id.video_view);
		assertEquals(View.VISIBLE, player.findViewById(R.id.top_title_layout).getVisibility());
		click(player, "流畅");
		assertEquals(live + "0.m3u8", video.getVideoURI().toString());

		// Full screen turns the player landscape and hides the info page. Back then returns it to
		// portrait instead of closing the activity.
		video.setFullScreen();
		idle();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
		assertEquals(View.GONE, player.findViewById(R.id.game_info_webv).getVisibility());
		player.onBackPressed();
		idle();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
		assertFalse(player.isFinishing());
	}

	@Test
	public void gameMinus5HasItsOwnPageAndAnUnknownGameFails() {
		login(register("play1234"), "play1234");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// SERVER is expected to have no stream for game 999, so only a failure toast appears and
		// no player starts.
		page(main).startVideo("999", "None");
		idle();
		assertEquals("获取直播地址失败", toast());

		page(main).startVideo("-5", "Show");
		idle();
		PlayerPagerActivity player = Robolectric.buildActivity(PlayerPagerActivity.class, nextStarted(main)).setup().get();
		// Game -5 takes its info page from GAME_INFO_URI_PUSH, not GAME_INFO_URI.
		assertEquals(GameConfig.GAME_INFO_URI_PUSH + "-5", loadedUrl(player, R.id.game_info_webv));
	}

	@Test
	public void infoPageKeepsItsOwnSiteAndOpensOtherSitesOutside() {
		login(register("play1234"), "play1234");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		page(main).startVideo("1", "Final");
		idle();
		PlayerPagerActivity player = Robolectric.buildActivity(PlayerPagerActivity.class, nextStarted(main)).setup().get();
		WebView web = (WebView) player.findViewById(R.id.game_info_webv);
		follow(web, GameConfig.PLAY_HISTORY_URI + "1");
		assertEquals(GameConfig.PLAY_HISTORY_URI + "1", loadedUrl(player, R.id.game_info_webv));
		// A link to another site leaves the info page on its last URL and opens the link outside
		// with ACTION_VIEW.
		follow(web, "http://example.com/news.html");
		assertEquals(GameConfig.PLAY_HISTORY_URI + "1", loadedUrl(player, R.id.game_info_webv));
		Intent outside = nextStarted(player);
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals("http://example.com/news.html", outside.getDataString());
	}

	@Test
	public void shareTestButtonSharesAndReportsSuccess() {
		ShareTestActivity page = Robolectric.buildActivity(ShareTestActivity.class).setup().get();
		click(page, R.id.share_btn);
		assertEquals("分享成功", toast());
	}
}

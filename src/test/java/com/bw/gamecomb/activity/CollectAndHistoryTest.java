/*
 * Checks the followed-teams page and the play-history page, both web views loaded with the
 * logged-in user's id. The collect test reaches CollectActivity from the main menu, has SERVER
 * record four follows, refreshes through the page's JS bridge, then returns to MainActivity and
 * waits until the first three team icons are visible.
 */
package com.bw.gamecomb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bw.gamecomb.AppTest;
import com.bw.gamecomb.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class CollectAndHistoryTest extends AppTest {
	private static final String PAGES = SERVER.baseUrl() + "/SportsLive/";

	@Test
	public void refreshIconsFetchesTheTeamsAndTheMenuShowsTheFirstThree() throws Exception {
		login(register("team1234"), "team1234");
		int userId = users().getUser().getId();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.collect_layout);
		Intent toCollect = nextStarted(main);
		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class, toCollect).setup().get();
		assertEquals(PAGES + "x3-v4.html?userid=" + userId, loadedUrl(collect, R.id.collect_teams_wv));

		// Following teams 4 down to 1 lets the check below confirm that team 4, followed first,
		// comes first in the list.
		for (int team = 4; team >= 1; team--) {
			SERVER.follow(userId, team);
		}
		((CollectActivity.mJSInterface) jsInterface(collect, R.id.collect_teams_wv)).refreshIcons();
		assertEquals(4, users().getTeamList().size());
		assertEquals(4, users().getTeamList().get(0).getId().intValue());

		click(collect, R.id.collect_teams_back);
		// The cancelled result is delivered to main by hand so that its result handling runs and
		// reloads the icons.
		shadowOf(main).receiveResult(toCollect, Activity.RESULT_CANCELED, null);
		View[] icons = { main.findViewById(R.id.collect_team_0), main.findViewById(R.id.collect_team_1),
				main.findViewById(R.id.collect_team_2) };
		// The icons appear asynchronously, so the loop polls up to 100 times. Each pass sleeps 50
		// ms of real time and advances the looper 100 ms, about 5 s of real time at most.
		for (int wait = 0; wait < 100 && icons[2].getVisibility() != View.VISIBLE; wait++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		for (View icon : icons) {
			assertEquals(View.VISIBLE, icon.getVisibility());
		}
	}

	@Test
	public void historyLoadsTheUsersPageAndBackClosesIt() {
		login(register("hist1234"), "hist1234");
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		assertEquals(PAGES + "x1-v4.html?userid=" + users().getUser().getId(), loadedUrl(history, R.id.play_history_wv));
		click(history, R.id.play_history_back);
		assertTrue(history.isFinishing());
	}
}

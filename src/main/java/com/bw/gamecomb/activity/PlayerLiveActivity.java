/*
 * Displays the activity_player_live layout and nothing more, with no data, arguments or listeners
 * set up.
 */
package com.bw.gamecomb.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bw.gamecomb.R;

/**
 * 正在直播的UI页面
 */
public class PlayerLiveActivity extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_player_live);
	}
}

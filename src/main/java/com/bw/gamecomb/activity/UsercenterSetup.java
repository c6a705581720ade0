/*
 * Shows the user-center settings screen. Three rows open other screens, two rows toggle push and
 * mute flags kept in the default shared preferences, and a back image closes the activity.
 * onCreate must inflate the layout and inject the views before it looks up the icons inside the
 * push and voice rows. The stored flags are read only for a logged-in user. Each toggle writes the
 * preference, updates its field and redraws the icon, and the push toggle also enables or disables
 * the push agent.
 */
package com.bw.gamecomb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bw.gamecomb.GamecombApp;
import com.bw.gamecomb.R;
import com.bw.gamecomb.manager.UserManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class UsercenterSetup extends Activity {
	static final String TAG = "UsercenterSetup";
	@InjectView(R.id.fouces_us) RelativeLayout fouces;
	@InjectView(R.id.push_setup) RelativeLayout pushSetup;
	@InjectView(R.id.voice_setup) RelativeLayout voiceSetup;
	@InjectView(R.id.connect_us) RelativeLayout connectUs;
	@InjectView(R.id.version_update) RelativeLayout versionUpdate;
	@InjectView(R.id.about_us) RelativeLayout aboutUs;
	private boolean mIsMute;
	private boolean mIsPushon;
	private SharedPreferences setupPreferences;
	private UserManager mUserManager;
	private ImageView imgPush;
	private ImageView imgVoice;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_usercent_layout);
		// This must follow setContentView, since it fills the @InjectView fields that pushSetup,
		// voiceSetup and the listener setup below depend on.
		ButterKnife.inject(this);
		
		ImageView backButton = (ImageView) this.findViewById(R.id.center_setup_back);
		backButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				UsercenterSetup.this.finish();
			}
		});

		setupPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		mUserManager = GamecombApp.getInstance().getUserManager();
		imgPush = (ImageView) pushSetup.findViewById(R.id.select_push_icon);
		imgVoice = (ImageView) voiceSetup.findViewById(R.id.select_voice_icon);
		// When the user is not logged in, both flags stay false and neither change method runs, so
		// the icons and the push-agent state are left as they were.
		if (mUserManager.isAlreadyLogin()) {
			mIsMute = setupPreferences.getBoolean("mute_on_off", false);
			mIsPushon = setupPreferences.getBoolean("push_on_off", false);
			changeMuteFlag();
			changePushFlag();
		}		
		fouces.setOnClickListener(gotoListener);
		
		connectUs.setOnClickListener(gotoListener);
		aboutUs.setOnClickListener(gotoListener);
		pushSetup.setOnClickListener(selectListener);
		voiceSetup.setOnClickListener(selectListener);
	}
	
	
	/**
	 * Routes the follow, contact and about rows to their activities by view id. Any other id does
	 * nothing.
	 */
	private View.OnClickListener gotoListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.fouces_us:
				intentGoto(FollowUsActivity.class);
				break;
				
			case R.id.connect_us:
				intentGoto(ConnectUsActivity.class);
				break;
				
			case R.id.about_us:
				intentGoto(AboutUsActivity.class);
				break;
			default:
				break;
			}
		}
	};
	
	private View.OnClickListener selectListener= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SharedPreferences.Editor et = setupPreferences.edit();
			switch(v.getId()) {	
				case R.id.push_setup:
					// The toggle reads the committed preference rather than mIsPushon, so it flips
					// whatever was last stored. For example, a stored false becomes true, and
					// changePushFlag then enables the push agent.
					if(setupPreferences.getBoolean("push_on_off", false)) {
						et.putBoolean("push_on_off", false);
						mIsPushon = false;
					} else {
						et.putBoolean("push_on_off", true);
						mIsPushon = true;
					}
					// commit writes synchronously before the icon and the push agent are updated
					// from the field.
					et.commit();
					changePushFlag();
					break;
					
				case R.id.voice_setup:
					if(setupPreferences.getBoolean("mute_on_off", false)) {
						et.putBoolean("mute_on_off", false);
						mIsMute = false;
					} else {
						et.putBoolean("mute_on_off", true);
						mIsMute = true;
					}
					et.commit();
					changeMuteFlag();
					break;	
				default:
					break;
			}
		}				
	};

	
	/**
	 * A false flag shows select_btn_pre and a true flag shows select_btn_icon; changePushFlag uses
	 * the same pair.
	 */
	private void changeMuteFlag() {
		if(!mIsMute) {
			imgVoice.setImageResource(R.drawable.select_btn_pre);
		} else {
			imgVoice.setImageResource(R.drawable.select_btn_icon);
		}
	}
	
	/**
	 * Besides swapping the icon, this sets the push agent to match mIsPushon, then logs whether
	 * the agent reports itself enabled.
	 */
	private void changePushFlag() {
		if(!mIsPushon) {
			imgPush.setImageResource(R.drawable.select_btn_pre);
			PushAgent.getInstance(this).disable();
		} else {
			imgPush.setImageResource(R.drawable.select_btn_icon);
			PushAgent.getInstance(this).enable();
		}
		Log.d("push_state", "push:" + PushAgent.getInstance(this).isEnabled());
	}
	
	public static void launch (Context c) {	
		Intent intent = new Intent(c, UsercenterSetup.class);
		c.startActivity(intent);
	}
	
	private void intentGoto(Class<?> mclass) {
		Intent mIntent = new Intent(this, mclass);
		startActivity(mIntent);
	}
	/**
	 * Reports session pause and resume to the analytics agent, paired with the activity lifecycle
	 * calls.
	 */
	@Override
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}

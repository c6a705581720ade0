/*
 * Entry screen that chooses between a first-run guide and the main screen. initData reads an
 * isFirstIn flag from the first_pref preferences. On the first run it opens ViewpageActivity,
 * clears the flag and finishes at once. On later runs it fades in the logo over two seconds and
 * then opens MainActivity.
 */
package com.bw.gamecomb.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.InjectView;

import com.bw.gamecomb.R;
import com.umeng.analytics.AnalyticsConfig;

/**
 * @Title:com.bw.gamecomb.activity.SplashActivity.java
 */
public class SplashActivity extends BaseActivity {

	private static final String SHAREDPREFERENCES_FIRST_NAME = "first_pref";

	/**
	 * Filled by the generated view injector; startAnim uses it, so binding must happen before
	 * initData runs.
	 */
	@InjectView(R.id.j_splash)
	ImageView mLogo;

	public static boolean mIsUpdate = false;

	@Override
	protected void initLayout() {
		setContentView(R.layout.splashscreen);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {
		showFirstViewpage();

		AnalyticsConfig.enableEncrypt(true);

	}

	private void startAnim() {

		// Alpha rises from 0.1 to 1.0 over 2000 ms, so the logo starts faint but not fully
		// invisible.
		AlphaAnimation mSplashAnimation = new AlphaAnimation(0.1f, 1.0f);
		mSplashAnimation.setDuration(2000);
		mSplashAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

					// Finishing the splash after starting MainActivity keeps it out of the back
					// stack.
					startActivity(new Intent(mContext, MainActivity.class));
					SplashActivity.this.finish();
			}

		});
		mLogo.startAnimation(mSplashAnimation);
	}

	/**
	 * 显示欢迎页
	 */
	private void showFirstViewpage() {
		SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_FIRST_NAME, MODE_PRIVATE);
		// Defaults to true when the key has never been written, so a fresh install counts as the
		// first run.
		boolean isFirstIn = preferences.getBoolean("isFirstIn", true);
		// 判断程序与第几次运行，如果是第一次运行则跳转到引导界面，否则跳转到主界面
		if (isFirstIn) {
			Intent intent = new Intent(mContext, ViewpageActivity.class);
			startActivity(intent);
			// The flag becomes false once the guide has been started, so the next launch takes the
			// animation branch instead.
			SharedPreferences.Editor editor = preferences.edit();
			// 存入数据
			editor.putBoolean("isFirstIn", false);
			// 提交修改
			editor.commit();
			finish();

		} else {

			startAnim();
		}
	}

	@Override
	protected void initEvent() {
	}
}

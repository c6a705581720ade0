/*
 * Registration screen that collects a phone number, a password and an SMS verification code. The
 * code button starts a 60-second countdown on a Timer whose task updates the button on the UI
 * thread. After a successful send, the end time is saved under "end_time", so reopening the page
 * resumes the countdown in initViews. The register button validates input in a fixed order, calls
 * UserManager.startRigister, and closes the page on code "0".
 */
package com.bw.gamecomb.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bw.gamecomb.GamecombApp;
import com.bw.gamecomb.R;
import com.bw.gamecomb.manager.UserManager;
import com.bw.gamecomb.utils.NetWorkConnectedUtil;
import com.bw.gamecomb.utils.ProgressGenerator;
import com.bw.gamecomb.utils.ToastKit;
import com.bw.gamecomb.view.ActionProcessButton;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterPage extends BaseActivity {

	private String cellNumber;

	@InjectView(R.id.rigis_phoneNumber)
	EditText phoneNumText;

	@InjectView(R.id.regis_passEt)
	EditText passText;

	@InjectView(R.id.rigis_ident_code)
	EditText verifyCodeText;
	@InjectView(R.id.registerButton)
	ActionProcessButton registerButton;
	@InjectView(R.id.getIdentifyCode)
	TextView getVerifyCodeTextView;

	@InjectView(R.id.register_page_back)
	ImageView back;

	private UserManager mUserManager;

	private SharedPreferences pref;
	private SharedPreferences.Editor editor;

	/**
	 * Replaced each time a countdown starts; set to null when a countdown ends, when a send fails,
	 * and in onDestroy.
	 */
	private Timer timer = new Timer();
	private static final int COUNT_DOWN_TIME = 60;
	/**
	 * Seconds left in the countdown. CountDownTask lowers it once per second, and it is reset to
	 * 60 when a countdown stops.
	 */
	private int relen = COUNT_DOWN_TIME;
	private CountDownTask task;
	/**
	 * Countdown end as epoch seconds, read back from preferences.
	 */
	private int endTime;

	@Override
	protected void initLayout() {
		setContentView(R.layout.register_page);
	}

	@Override
	protected void initViews() {
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		// The default is the current time, so a missing key counts as expired. For example, a
		// saved 1060 read at second 1030 gives relen 30 and a disabled button.
		endTime = pref.getInt("end_time", (int) (System.currentTimeMillis() / 1000));
		if (endTime > (System.currentTimeMillis() / 1000)) {
			getVerifyCodeTextView.setEnabled(false);
			relen = (int) (endTime - (System.currentTimeMillis() / 1000));
			// The field initializer has already made a timer here; it is cancelled and replaced so
			// only one countdown runs.
			if (timer != null) {
				timer.cancel();
				timer = new Timer();
				task = new CountDownTask();
				// First tick after one second, then every second.
				timer.schedule(task, 1000, 1000);
			}
		} else {
			getVerifyCodeTextView.setEnabled(true);
		}
	}

	@Override
	protected void initData() {
		// 获取用户管理类
		mUserManager = GamecombApp.getInstance().getUserManager();
		// 将当前Activity加入应用管理
		GamecombApp.getInstance().addActivity(this);
	}

	@Override
	protected void initEvent() {
		// 注册返回事件
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				RegisterPage.this.finish();
			}
		});

		// 开始注册
		final ProgressGenerator generator = new ProgressGenerator();
		registerButton.setMode(ActionProcessButton.Mode.ENDLESS);
		registerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Resets the button's progress before each attempt.
				registerButton.setProgress(0);
				cellNumber = phoneNumText.getText().toString();
				String password = passText.getText().toString();
				String verifyCode = verifyCodeText.getText().toString();

				// Checks run in order and the first failure shows its toast and stops. For
				// example, a valid number with a 5-character password stops at the six-character
				// rule.
				if (!NetWorkConnectedUtil.isNetworkConnected(getApplicationContext())) {
					ToastKit.show(mContext, "网络未连接");
				} else if (cellNumber == null || cellNumber.equals("")) {
					ToastKit.show(mContext, "请输入机号");
				} else if (!mUserManager.isMobileNO(cellNumber)) {
					ToastKit.show(mContext, "请输入正确的手机号");
				} else if (password == null || password.equals("")) {
					ToastKit.show(mContext, "请输入密码");
				} else if (password.length() < 6) {
					ToastKit.show(mContext, "请输入不少于6位密码");
				} else if (verifyCode == null || verifyCode.equals("")) {
					ToastKit.show(mContext, "请输入验证码");
				} else {
					// The progress animation starts only after every check has passed.
					generator.start(registerButton);
					mUserManager.startRigister(mContext, cellNumber, password, verifyCode,
							mUserManager.getDevice_token(), new UserManager.UserNotifyResult() {
								@Override
								public void notifyLogoinResult(String code, String msg) {
									if (code.equals("0")) {
										generator.setFlag(false);
										generator.postSucess();
										RegisterPage.this.finish();
									} else {
										generator.setFlag(false);
										generator.postErro();
										ToastKit.show(mContext, msg);
									}
								}
							});
				}
			}
		});

		// 获取验证码功能
		getVerifyCodeTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cellNumber = phoneNumText.getText().toString();
				// Only the phone number is checked before a code is requested.
				if (!mUserManager.isMobileNO(cellNumber)) {
					ToastKit.show(mContext, "请输入正确的手机号");
				} else {
					// The button is disabled and the countdown starts before the request returns,
					// so repeated taps cannot send again.
					getVerifyCodeTextView.setEnabled(false);
					editor = pref.edit();
					if (timer != null) {
						timer.cancel();
					}
					timer = new Timer();
					task = new CountDownTask();
					timer.schedule(task, 1000, 1000);
					mUserManager.getVerifyCode(mContext, cellNumber, true, new UserManager.UserNotifyResult() {
						@Override
						public void notifyLogoinResult(String code, String msg) {
							// There are three outcomes: success saves the end time, a server
							// message stops and resets the countdown, and a null msg only shows a
							// network toast while the countdown keeps running.
							if (msg != null && code.equals("0")) {
								// For example, a send at second 1000 saves 1060, which initViews
								// later compares with the clock.
								editor.putInt("end_time", (int) (System.currentTimeMillis() / 1000 + COUNT_DOWN_TIME));
								editor.commit();
								ToastKit.show(getApplicationContext(), "验证码发送成功");
							} else if (msg != null) { // 验证码发送失败
								if (task != null) {
									task.cancel();
									task = null;
								}
								if (timer != null) {
									timer.cancel();
									timer = null;
								}
								getVerifyCodeTextView.setEnabled(true);// 设置可用
								getVerifyCodeTextView.setText("获取验证码");
								// Restored so the next countdown starts from 60 again.
								relen = COUNT_DOWN_TIME;
								ToastKit.show(getApplicationContext(), msg);
							} else { // 网络连接出现问题
								ToastKit.show(getApplicationContext(), "网络连接出现问题");
							}
						}
					});
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ticks so no task updates views after the activity is gone.
		if (task != null) {
			task.cancel();
			task = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * run executes on the Timer's thread, so it posts its work with runOnUiThread, because views
	 * may only be changed on the UI thread.
	 */
	class CountDownTask extends TimerTask {
		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Starting from 60, the first tick shows "59秒后重新发送".
					relen--;
					getVerifyCodeTextView.setText(relen + "秒后重新发送");
					// At zero the button text is restored and the button re-enabled. The timer is
					// cancelled and cleared, so the next tap creates a new one.
					if (relen <= 0) {
						getVerifyCodeTextView.setText("获取验证码");
						getVerifyCodeTextView.setEnabled(true);// 设置可用
						if (timer != null) {
							timer.cancel();
							timer = null;
						}
						relen = COUNT_DOWN_TIME;
					}
				}
			});
		}
	}

}

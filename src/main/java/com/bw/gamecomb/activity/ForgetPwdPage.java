/*
 * Runs the forgot-password screen, where the user enters a phone number, requests a verification
 * code and types it in. Requesting a code disables the request link and starts a one-second
 * CountDownTask that shows the seconds left until the link is enabled again. On a successful
 * request, the end moment of the countdown is saved in default SharedPreferences. Reopening the
 * screen within that minute then resumes the countdown instead of allowing a new request. Timer
 * and task are cancelled on failure, at zero and in onDestroy.
 */
package com.bw.gamecomb.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bw.gamecomb.GamecombApp;
import com.bw.gamecomb.R;
import com.bw.gamecomb.manager.UserManager;
import com.bw.gamecomb.utils.NetWorkConnectedUtil;
import com.bw.gamecomb.utils.ToastKit;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码界面
 */
public class ForgetPwdPage extends BaseActivity {

	private final static int COUNT_DOWN_TIME = 60; // 倒计时时间定义（秒）
	private ImageView backImageView;
	private EditText cellNumberEditText, verifyEditText;
	private TextView getVerifyTextView;
	private Button okButton;

	private UserManager mUserManager;
	private int endTime;

	private CountDownTask task;
	private Timer timer = new Timer();

	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	private int relen = COUNT_DOWN_TIME;

	@Override
	protected void initLayout() {
		setContentView(R.layout.foget_pass_page);
		backImageView = (ImageView) findViewById(R.id.forget_pwd_back);
		cellNumberEditText = (EditText) findViewById(R.id.forget_pwd_phoneNumber);
		verifyEditText = (EditText) findViewById(R.id.forget_pwd_ident_code);
		getVerifyTextView = (TextView) findViewById(R.id.forgetpwd_getIdentifyCode);
		okButton = (Button) findViewById(R.id.forgetpwdOkButton);

		/*****
		 * 验证码的时间处理
		 *****/
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		// The stored end time is in epoch seconds. With no stored value the default is the current
		// second, which fails the check below and leaves the link enabled. Example: an end time 42
		// seconds from now sets relen to 42, so the first tick shows 41.
		endTime = pref.getInt("end_time_pwdforget",
				(int) (System.currentTimeMillis() / 1000));
		if (endTime > System.currentTimeMillis() / 1000) {
			getVerifyTextView.setEnabled(false);
			relen = (int) (endTime - System.currentTimeMillis() / 1000);
			if (timer != null) {
				timer = new Timer();
				task = new CountDownTask();
				timer.schedule(task, 1000, 1000);
			}
		} else {
			getVerifyTextView.setEnabled(true);
		}

	}

	@Override
	protected void initViews() {
		Intent intent = getIntent();
		cellNumberEditText.setText(intent.getStringExtra("phoneNumber"));
	}

	@Override
	protected void initData() {
		mUserManager = GamecombApp.getInstance().getUserManager();
		GamecombApp.getInstance().addActivity(this);
	}

	@Override
	protected void initEvent() {
		backImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String cellNumber = cellNumberEditText.getText().toString();
				// 获取用户输入的所有信息
				String verifyCode = verifyEditText.getText().toString();

				// The checks run in order and stop at the first failure: network, then phone
				// number format, then a non-empty code.
				if (!NetWorkConnectedUtil
						.isNetworkConnected(getApplicationContext())) {
					ToastKit.show(mContext, "网络未连接");
				} else if (!mUserManager.isMobileNO(cellNumber)) {
					ToastKit.show(mContext, "请输入正确手机号");
				} else if (verifyCode == null || verifyCode.equals("")) {
					ToastKit.show(mContext, "请输入验证码");
				}
			}
		});

		getVerifyTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String cellNumber = cellNumberEditText.getText().toString();
				// The link is disabled before validation so a second tap can't start another
				// timer. It is enabled again only if the number is rejected.
				getVerifyTextView.setEnabled(false);
				editor = pref.edit();
				if (!mUserManager.isMobileNO(cellNumber)) {
					ToastKit.show(mContext, "请输入正确手机号");
					getVerifyTextView.setEnabled(true);
				} else {
					timer = new Timer();
					task = new CountDownTask();
					timer.schedule(task, 1000, 1000);
					mUserManager.getVerifyCode(mContext, cellNumber, false,
							new UserManager.UserNotifyResult() {
								@Override
								public void notifyLogoinResult(String code,
										String msg) {
									// A null msg is reported as a network problem and leaves the
									// countdown running. A code other than "0" stops and resets
									// the countdown. A code of "0" saves the current time plus 60
									// seconds as the end time.
									if (msg != null) {
										if (!code.equals("0")) {
											if (task != null) {
												task.cancel();
												task = null;
											}
											if (timer != null) {
												timer.cancel();
												timer = null;
											}
											getVerifyTextView.setEnabled(true);
											relen = COUNT_DOWN_TIME;
											ToastKit.show(getApplicationContext(), msg);
										} else {
											editor.putInt(
													"end_time_pwdforget",
													(int) (System
															.currentTimeMillis() / 1000 + COUNT_DOWN_TIME));
											editor.commit();
											ToastKit.show(getApplicationContext(), "验证码发送成功");
										}
									} else {
										ToastKit.show(getApplicationContext(), "网络连接出现问题");
									}
								}
							});
				}
			}
		});

	}

	class CountDownTask extends TimerTask {
		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Ticks run on a Timer thread, so the decrement and label updates are posted
					// to the UI thread. From a fresh start, relen reaches 0 after 60 ticks; the
					// label and link are then restored and both timer and task are dropped.
					--relen;
					getVerifyTextView.setText(relen + "秒后重新发送");
					if (relen <= 0) {
						getVerifyTextView.setText("获取验证码");
						getVerifyTextView.setEnabled(true);
						task.cancel();
						task = null;
						timer.cancel();
						timer = null;
						relen = COUNT_DOWN_TIME;
					}
				}
			});
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops pending ticks from touching the views of the destroyed page.
		if (task != null) {
			task.cancel();
			task = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

}

/*
 * Lets a logged-in user change their password. The page reads the current password and two copies
 * of a new one, then checks them in order against the stored user record and the UserManager
 * rules. Only when every check passes does it ask UserManager to update the account. On a success
 * code the new password is written to the "userInfo" preferences and the page closes; any other
 * code leaves the page open with a failure toast.
 */
package com.bw.gamecomb.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bw.gamecomb.GamecombApp;
import com.bw.gamecomb.R;
import com.bw.gamecomb.manager.UserManager;
import com.bw.gamecomb.utils.ToastKit;
import com.bw30.service.bean.User;

/**
 * @Title:com.bw.gamecomb.activity.ResetPwdPage.java
 */
public class ResetPwdPage extends BaseActivity {

	private ImageView backImageButton;
	private EditText ogPwdEditText;
	private EditText newPwdEditText;
	private EditText newPwd2eEditText;
	private Button confirmButton;

	/**
	 * Shared user manager, set in initLayout; the confirm listener reads the logged-in User from
	 * it, so it must be set before any click.
	 */
	private UserManager mUserManager;

	@Override
	protected void initLayout() {
		setContentView(R.layout.reset_pass_page);
		mUserManager = GamecombApp.getInstance().getUserManager();
	}

	@Override
	protected void initViews() {
		backImageButton = (ImageView)findViewById(R.id.reset_pass_back);
		ogPwdEditText = (EditText)findViewById(R.id.og_pass_pwd);
		newPwdEditText = (EditText)findViewById(R.id.reset_pass_pwd);
		newPwd2eEditText = (EditText)findViewById(R.id.reset_pass_pwd2);
		confirmButton = (Button)findViewById(R.id.resetOkButton);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initEvent() {
		backImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				ResetPwdPage.this.finish();

			}
		});



		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				String ogPwdEditStr = ogPwdEditText.getText().toString();
				String pwdEditStr = newPwdEditText.getText().toString();
				String pwd2EditStr = newPwd2eEditText.getText().toString();
				// Stored password of the current user, used as the reference for the old-password
				// check; this assumes getUser() returns a user.
				String ogpwd = mUserManager.getUser().getPwd(); 


				// The checks form an else-if chain, so only the first failing rule is toasted. The
				// order is: empty old password, wrong old password, empty new field, empty confirm
				// field, under six characters, isPasswordLegal, then a mismatch between the two
				// new entries.
				if (ogPwdEditStr.equals("") || ogPwdEditStr == null) {
					ToastKit.show(mContext, "请输入原始密码");
				} else if (!ogPwdEditStr.equals(ogpwd)) {
					ToastKit.show(mContext, "原始密码输入错误，请重新输入");
				} else if (pwdEditStr == null || pwdEditStr.equals("")) {

					ToastKit.show(mContext, "请输入新密码");
				}else if (pwd2EditStr == null || pwd2EditStr.equals("")) {

					ToastKit.show(mContext, "请再次输入新密码");
				} else if (pwdEditStr.length() < 6 || pwd2EditStr.length() < 6) {
					ToastKit.show(mContext, "请输入不少于六位的密码");
				} else if (!mUserManager.isPasswordLegal(pwdEditStr)) {
					ToastKit.show(mContext, "密码格式错误，必须由6到18位字母或数字组成" );
				} else if (!pwd2EditStr.equals(pwdEditStr)) {
					ToastKit.show(mContext, "两次输入的密码不相同");
				} else {
					final String nPwd = pwd2EditStr;

					// 修改用户密码
					User mUser = mUserManager.getUser();

					// Sends the user id and stored password together with the new one; the
					// nickname and image arguments are passed as null from this page.
					mUserManager.updateUserinfo(ResetPwdPage.this,mUser.getId(), mUser.getPwd(), nPwd, null, null, mUserManager.getDevice_token(), new UserManager.UserNotifyResult() {

						@Override
						public void notifyLogoinResult(String code, String msg) {

							// Only code "0" counts as success; only then is the new password saved
							// locally under PASSWORD.
							if (code.equals("0")){
								SharedPreferences mPreferences = ResetPwdPage.this.getApplicationContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
								 SharedPreferences.Editor editor = mPreferences.edit();
				                 editor.putString("PASSWORD", nPwd);
				                 // commit() writes synchronously, so the value is stored before
				                 // the page finishes.
				                 editor.commit();



								ToastKit.show(ResetPwdPage.this, "用户信息更新成功");
								ResetPwdPage.this.finish();
							}else 
								ToastKit.show(ResetPwdPage.this, "用户信息更新失败");
						}
					});


				}

			}
		});


	}

}

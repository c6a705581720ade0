/*
 * Hosts LoginFragment in the content area and wires its click observables: the register one starts
 * RegisterPage, and the forget one swaps in ForgetPwdFragment on the back stack. Wiring is done in
 * a fragment lifecycle callback, so a LoginFragment that the system restores is bound too.
 */
package com.bw.gamecomb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.bw.gamecomb.fragment.ForgetPwdFragment;
import com.bw.gamecomb.fragment.LoginFragment;

import rx.android.view.OnClickEvent;
import rx.functions.Action1;

/**
 * 登录界面：显示登录页，由登录页进入注册和忘记密码
 */
public class LoginPage extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final FragmentManager fm = getSupportFragmentManager();
		// Binding in onFragmentViewCreated waits until the fragment view exists and runs again
		// whenever that view is rebuilt, such as on return from the back stack; false skips nested
		// child fragments.
		fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
			@Override
			public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
				if (f instanceof LoginFragment) {
					bindLoginFragment((LoginFragment) f);
				}
			}
		}, false);
		// Only on first creation; after recreation the FragmentManager restores the fragment
		// itself, and adding another would stack a second copy.
		if (savedInstanceState == null) {
			fm.beginTransaction().add(android.R.id.content, new LoginFragment()).commit();
		}
	}

	private void bindLoginFragment(LoginFragment fragment) {
		fragment.registerOb.subscribe(new Action1<OnClickEvent>() {
			@Override
			public void call(OnClickEvent event) {
				startActivity(new Intent(LoginPage.this, RegisterPage.class));
			}
		});
		fragment.forgerOb.subscribe(new Action1<OnClickEvent>() {
			@Override
			public void call(OnClickEvent event) {
				// addToBackStack lets Back return to the login fragment.
				getSupportFragmentManager().beginTransaction()
						.replace(android.R.id.content, new ForgetPwdFragment()).addToBackStack(null).commit();
			}
		});
	}
}

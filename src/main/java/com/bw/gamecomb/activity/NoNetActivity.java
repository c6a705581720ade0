/*
 * Shows a no-network screen with a retry action and a shortcut to Wi-Fi settings. Retry is bound
 * to both the refresh button and the whole content area. When connected, it starts MainActivity
 * and finishes this screen; otherwise it only shows a toast. The layout is built directly in
 * onCreate, and BaseActivity's init hooks are left empty.
 */
package com.bw.gamecomb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.bw.gamecomb.R;
import com.bw.gamecomb.utils.NetWorkConnectedUtil;
import com.bw.gamecomb.utils.ToastKit;

public class NoNetActivity extends BaseActivity{

	private Button checkButton;
	private Button refreshButton;
	private ViewGroup noNetContetn;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_no_net);
		

		// Each id must exist in activity_no_net, or the later setOnClickListener calls meet a null
		// view.
		refreshButton = (Button)findViewById(R.id.btn_net_refresh);
		checkButton = (Button)findViewById(R.id.btn_net_seting);
		noNetContetn = (ViewGroup)findViewById(R.id.no_net_content);
		
		refreshButton.setOnClickListener(reListener);
		noNetContetn.setOnClickListener(reListener);
		checkButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This opens the system Wi-Fi settings; the user still has to come back and press
				// retry.
				Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
				startActivity(i);
			}
		});
	}


	/**
	 * This field is initialized before onCreate runs, so it is ready when the buttons are wired.
	 */
	private OnClickListener reListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(NetWorkConnectedUtil.isNetworkConnected(getApplicationContext())){
				Intent i = new Intent(NoNetActivity.this, MainActivity.class);
				startActivity(i);
				// Finishing removes this screen, so Back from MainActivity does not return to it.
				finish();
			}else{
				ToastKit.show(NoNetActivity.this, "网络链接失败");
			}
			
		}
	};
	
	@Override
	protected void initLayout() {
		
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initEvent() {
		
	}
}

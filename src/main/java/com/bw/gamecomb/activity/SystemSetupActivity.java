/*
 * Settings screen that shows a blank layout; its only wired control is the injected back button,
 * which initEvent makes close the activity, and launch starts it from a given Context.
 */
package com.bw.gamecomb.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.bw.gamecomb.R;

public class SystemSetupActivity extends BaseActivity {
	@InjectView(R.id.back)
	ImageView backImageButton;

	/**
	 * Builds an explicit Intent with no extras, so the screen takes no input from its caller.
	 */
	public static void launch(Context c) {
		Intent intent = new Intent(c, SystemSetupActivity.class);
		c.startActivity(intent);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.blank_layout);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initEvent() {

		backImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SystemSetupActivity.this.finish();

			}
		});
	}
}

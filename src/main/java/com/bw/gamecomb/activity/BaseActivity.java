/*
 * Template activity: onCreate sets the layout, injects views with ButterKnife, then runs
 * initViews, initData and initEvent, so subclasses fill in only those steps.
 */
package com.bw.gamecomb.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Activity基类：依次初始化布局、注入视图、视图、数据和事件
 */
public abstract class BaseActivity extends FragmentActivity {

	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		initLayout();
		// Must come after initLayout, because injection looks up views in the content view that
		// initLayout sets.
		ButterKnife.inject(this);
		initViews();
		initData();
		initEvent();
	}

	protected abstract void initLayout();

	protected abstract void initViews();

	protected abstract void initData();

	protected abstract void initEvent();
}

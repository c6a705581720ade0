/*
 * Declares four abstract setup hooks for fragments but calls none of them, which leaves the call
 * order to subclasses.
 */
package com.bw.gamecomb.fragment;

import android.support.v4.app.Fragment;

/**
 * Fragment基类：布局、视图、数据和事件的初始化
 */
public abstract class AppBaseFragment extends Fragment {

	public abstract int loadLayout();

	public abstract void initViews();

	public abstract void initData();

	public abstract void initEvent();
}

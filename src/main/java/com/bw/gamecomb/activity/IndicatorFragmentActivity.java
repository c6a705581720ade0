/*
 * Base for tabbed activities; TabInfo pairs a Fragment class with the instance currently in use.
 */
package com.bw.gamecomb.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 带标签页的Activity基类
 */
public abstract class IndicatorFragmentActivity extends FragmentActivity {

	/**
	 * 一个标签页：页面的Fragment类和当前的Fragment
	 */
	public static class TabInfo {
		private final Class<? extends Fragment> mFragmentClass;
		/**
		 * Public and mutable; createFragment does not set it, so the caller stores the instance it
		 * uses.
		 */
		public Fragment fragment;

		public TabInfo(Class<? extends Fragment> fragmentClass) {
			this.mFragmentClass = fragmentClass;
		}

		/**
		 * 创建该标签页Fragment类的新实例
		 */
		public Fragment createFragment() {
			try {
				// Needs a public no-argument constructor; reflection failures are rethrown as an
				// unchecked IllegalStateException that keeps the cause.
				return mFragmentClass.newInstance();
			} catch (InstantiationException e) {
				throw new IllegalStateException(e);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}

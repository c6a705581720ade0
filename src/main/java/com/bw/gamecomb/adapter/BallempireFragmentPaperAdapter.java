/*
 * Supplies pager pages from a list of TabInfo entries. Each fragment is created through its tab,
 * and the instance the pager actually uses is recorded back on that tab.
 */
package com.bw.gamecomb.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.bw.gamecomb.activity.IndicatorFragmentActivity;

import java.util.ArrayList;

public class BallempireFragmentPaperAdapter extends FragmentPagerAdapter {
	ArrayList<IndicatorFragmentActivity.TabInfo> mTabs = null;
	@SuppressWarnings("unused")
	Context mContext = null;

	public BallempireFragmentPaperAdapter(Context context, FragmentManager fm, ArrayList<IndicatorFragmentActivity.TabInfo> tabs) {
		super(fm);
		this.mTabs = tabs;
		this.mContext = context;
	}

	@Override
	public Fragment getItem(int pos) {
		Fragment fragment = null;
		
		// A null list, an out-of-range position or a null tab all yield a null fragment.
		if(mTabs != null && pos < mTabs.size()) {
			IndicatorFragmentActivity.TabInfo tab = mTabs.get(pos);
			
			if(tab == null) {
				fragment = null;
			}else {
				fragment = tab.createFragment();
			}
		}
		return fragment;
	}

	@Override
	public int getItemPosition(Object object){
		// POSITION_NONE makes the pager treat every page as changed when notifyDataSetChanged is
		// called, so each page is rebuilt.
		return POSITION_NONE;
	}
	
	@Override
	public int getCount() {
		return mTabs != null && mTabs.size() > 0? mTabs.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position){
		IndicatorFragmentActivity.TabInfo tab = mTabs.get(position);
		// The base class may return a fragment already held by the manager instead of calling
		// getItem, so tab.fragment is set here to the fragment that is shown. The position must be
		// below getCount, because get is not bounds-checked.
		Fragment fragment = (Fragment)super.instantiateItem(container, position);
		tab.fragment = fragment;
		return fragment;
	}
}

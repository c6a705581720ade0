/*
 * Guide screen: a ViewPager shows one full-size coloured TextView for each entry in PAGES. The
 * guide_enter view starts MainActivity and finishes this activity, so Back does not return to the
 * guide.
 */
package com.bw.gamecomb.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bw.gamecomb.R;

/**
 * 首次运行的引导页，最后进入主界面
 */
public class ViewpageActivity extends Activity {

	/**
	 * PAGES and COLORS are read at the same position, so both arrays must keep the same length;
	 * getCount uses PAGES alone.
	 */
	private static final String[] PAGES = { "欢迎使用", "精彩赛事直播", "收藏喜爱的球队" };
	private static final int[] COLORS = { Color.rgb(0x1e, 0x88, 0xe5), Color.rgb(0x43, 0xa0, 0x47),
			Color.rgb(0xfb, 0x8c, 0x00) };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpage_activity);
		ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as the key object, so a plain
				// identity check is the match.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				TextView page = new TextView(ViewpageActivity.this);
				page.setText(PAGES[position]);
				page.setTextSize(24);
				page.setTextColor(Color.WHITE);
				page.setGravity(Gravity.CENTER);
				page.setBackgroundColor(COLORS[position]);
				// The adapter must add the view to the container itself; destroyItem removes that
				// same view when the page leaves the range the pager keeps.
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		findViewById(R.id.guide_enter).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ViewpageActivity.this, MainActivity.class));
				finish();
			}
		});
	}
}

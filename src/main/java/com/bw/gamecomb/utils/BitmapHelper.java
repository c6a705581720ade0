/*
 * Loads an image URL into an ImageView with Picasso, showing default_head_icon while loading and
 * also when the load fails.
 */
package com.bw.gamecomb.utils;

import android.widget.ImageView;

import com.bw.gamecomb.R;
import com.squareup.picasso.Picasso;

/**
 * 图片加载工具
 */
public class BitmapHelper {

	/**
	 * 加载用户头像，加载完成前显示默认头像
	 */
	public static void shceduleBitmapHead(String url, ImageView imageView) {
		Picasso.with(imageView.getContext()).load(url).placeholder(R.drawable.default_head_icon)
				.error(R.drawable.default_head_icon).into(imageView);
	}
}

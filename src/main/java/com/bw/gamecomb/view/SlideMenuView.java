/*
 * FrameLayout with the menu as child 0 and content as child 1, so it needs at least two children.
 * toggle flips the open state, shows or hides the menu, shifts the content right by the menu width
 * and notifies the listener.
 */
package com.bw.gamecomb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：第一个子视图为菜单，第二个为内容。打开时内容右移露出菜单
 */
public class SlideMenuView extends FrameLayout {

	public interface OnSlideListener {
		void onSlideCompleted(boolean opened);
	}

	private OnSlideListener mListener;
	private boolean mOpened;

	public SlideMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The menu starts hidden to match the initial closed state.
		getChildAt(0).setVisibility(View.INVISIBLE);
	}

	public void setOnSlideListener(OnSlideListener listener) {
		mListener = listener;
	}

	/**
	 * 打开或关闭菜单
	 */
	public void toggle() {
		mOpened = !mOpened;
		View menu = getChildAt(0);
		menu.setVisibility(mOpened ? View.VISIBLE : View.INVISIBLE);
		// Uses the laid-out width, so a toggle before layout shifts the content by 0.
		getChildAt(1).setTranslationX(mOpened ? menu.getWidth() : 0);
		if (mListener != null) {
			mListener.onSlideCompleted(mOpened);
		}
	}
}

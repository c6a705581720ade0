/*
 * Animates an ActionProcessButton: start sets progress to 1 and posts a step that adds one every
 * 100 ms until it reaches 99 or setFlag(false) removes it. postSucess and postErro then set the
 * final state on the button from the last start call.
 */
package com.bw.gamecomb.utils;

import android.os.Handler;
import android.os.Looper;

import com.bw.gamecomb.view.ActionProcessButton;

/**
 * 按钮进度生成器：start后进度逐步增加(最多到99)，直到setFlag(false)；
 * postSucess显示完成(100)，postErro显示失败(-1)
 */
public class ProgressGenerator {

	private static final int STEP_DELAY = 100;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ActionProcessButton mButton;
	private boolean mFlag;
	private int mProgress;

	private final Runnable mStep = new Runnable() {
		@Override
		public void run() {
			// Starting from 1, 98 ticks of 100 ms reach 99 in about 9.8 s; stopping there leaves
			// 100 to postSucess.
			if (mFlag && mProgress < 99) {
				mProgress++;
				mButton.setProgress(mProgress);
				mHandler.postDelayed(this, STEP_DELAY);
			}
		}
	};

	public void start(ActionProcessButton button) {
		mButton = button;
		mFlag = true;
		mProgress = 1;
		button.setProgress(mProgress);
		mHandler.postDelayed(mStep, STEP_DELAY);
	}

	public void setFlag(boolean flag) {
		mFlag = flag;
		if (!flag) {
			mHandler.removeCallbacks(mStep);
		}
	}

	public void postSucess() {
		mButton.setProgress(100);
	}

	public void postErro() {
		mButton.setProgress(-1);
	}
}

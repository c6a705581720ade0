/*
 * Button whose text and background colour follow a progress value passed to setProgress. The
 * constructor records the XML text as the normal label, sets white text and starts at 0. Mode
 * chooses between showing a percentage and a fixed in-progress label.
 */
package com.bw.gamecomb.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 带处理状态的按钮。进度：0 正常，1-99 处理中，100 完成，-1 出错，各状态颜色和文字不同
 */
public class ActionProcessButton extends Button {

	public enum Mode {
		PROGRESS, ENDLESS
	}

	private static final int COLOR_NORMAL = Color.rgb(0x1e, 0x88, 0xe5);
	private static final int COLOR_PROGRESS = Color.rgb(0x90, 0xa4, 0xae);
	private static final int COLOR_COMPLETE = Color.rgb(0x43, 0xa0, 0x47);
	private static final int COLOR_ERROR = Color.rgb(0xe5, 0x39, 0x35);

	private Mode mMode = Mode.PROGRESS;
	/**
	 * Captured once at construction, so later setText calls do not change what progress 0
	 * restores.
	 */
	private final CharSequence mNormalText;

	public ActionProcessButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mNormalText = getText();
		setTextColor(Color.WHITE);
		setProgress(0);
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	/**
	 * Checks run in order 0, -1, then 100 or more, so 150 shows complete while any other value,
	 * even -5, falls to the in-progress branch; in PROGRESS mode 37 shows "37%".
	 */
	public void setProgress(int progress) {
		if (progress == 0) {
			setText(mNormalText);
			setBackgroundColor(COLOR_NORMAL);
		} else if (progress == -1) {
			setText("失败");
			setBackgroundColor(COLOR_ERROR);
		} else if (progress >= 100) {
			setText("完成");
			setBackgroundColor(COLOR_COMPLETE);
		} else {
			setText(mMode == Mode.ENDLESS ? "处理中..." : progress + "%");
			setBackgroundColor(COLOR_PROGRESS);
		}
	}
}

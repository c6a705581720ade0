/*
 * Builds four buttons; the three clarity buttons call the listener, the fourth toggles full screen
 * on a VideoView anchor. setAnchorView adds the bar to the anchor's parent, so the anchor must
 * have one.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Stand-in for the Vitamio player library (a renderer, not rebuilt): a bar of clarity buttons (流畅, 清晰, 高清) and a full-screen button, shown above
 * its anchor; showing and hiding it shows and hides the page title.
 */
public class MediaController extends LinearLayout {

	public interface OnSourceChangeLisenter {
		void norDef();

		void highDef();

		void superDef();

		void showTitle();

		void hideTitle();
	}

	private final OnSourceChangeLisenter lisenter;
	private final Button norButton;
	private final Button highButton;
	private final Button superButton;
	private View anchor;

	public MediaController(Context context, OnSourceChangeLisenter lisenter) {
		super(context);
		this.lisenter = lisenter;
		norButton = addButton("流畅");
		highButton = addButton("清晰");
		superButton = addButton("高清");
		addButton("全屏");
		setVisibility(View.GONE);
	}

	private Button addButton(String text) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(clickListener);
		addView(button);
		return button;
	}

	private final OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == norButton) {
				lisenter.norDef();
			} else if (v == highButton) {
				lisenter.highDef();
			} else if (v == superButton) {
				lisenter.superDef();
			} else if (anchor instanceof VideoView) {
				((VideoView) anchor).setFullScreen();
			}
		}
	};

	public void setDefVisibility(boolean nor, boolean high, boolean sup) {
		norButton.setVisibility(nor ? View.VISIBLE : View.GONE);
		highButton.setVisibility(high ? View.VISIBLE : View.GONE);
		superButton.setVisibility(sup ? View.VISIBLE : View.GONE);
	}

	public void setAnchorView(View view) {
		anchor = view;
		((ViewGroup) view.getParent()).addView(this);
	}

	void toggle() {
		boolean show = getVisibility() != View.VISIBLE;
		setVisibility(show ? View.VISIBLE : View.GONE);
		if (show) {
			lisenter.showTitle();
		} else {
			lisenter.hideTitle();
		}
	}
}

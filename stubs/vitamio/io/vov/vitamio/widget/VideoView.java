package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

/**
 * Stand-in for the Vitamio player library (a renderer, not rebuilt): keeps the address it is given and reports it prepared, decoding and drawing nothing.
 * A tap shows or hides the controller; setFullScreen toggles full screen and sends the handler
 * message 101 with arg1 0 (enter) or 1 (leave).
 */
public class VideoView extends View {
	private static final int MSG_FULL_SCREEN = 101;

	private Uri uri;
	private MediaController controller;
	private Handler handler;
	private MediaPlayer.OnPreparedListener onPreparedListener;
	private boolean playing;
	private boolean fullScreen;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (controller != null) {
					controller.toggle();
				}
			}
		});
	}

	public void setVideoURI(Uri uri) {
		this.uri = uri;
		post(new Runnable() {
			@Override
			public void run() {
				if (onPreparedListener != null) {
					onPreparedListener.onPrepared(new MediaPlayer());
				}
				playing = true;
			}
		});
	}

	public Uri getVideoURI() {
		return uri;
	}

	public void setMediaController(MediaController controller) {
		this.controller = controller;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		onPreparedListener = listener;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void start() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public void setVideoLayout(int layout, float aspectRatio) {
		requestLayout();
	}

	public void setFullScreen() {
		fullScreen = !fullScreen;
		if (handler != null) {
			handler.obtainMessage(MSG_FULL_SCREEN, fullScreen ? 0 : 1, 0).sendToTarget();
		}
	}
}

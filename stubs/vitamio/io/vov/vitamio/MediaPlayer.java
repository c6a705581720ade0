package io.vov.vitamio;

/**
 * Stand-in for the Vitamio player library (a renderer, not rebuilt): the player handed to listeners; it decodes nothing.
 */
public class MediaPlayer {
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;
	public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;

	private float playbackSpeed = 1.0f;

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public void setPlaybackSpeed(float speed) {
		playbackSpeed = speed;
	}
}

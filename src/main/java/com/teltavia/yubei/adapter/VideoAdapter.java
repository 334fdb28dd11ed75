package com.teltavia.yubei.adapter;

import android.widget.VideoView;

/**
 * Keeps the video that a list plays, so that leaving its screen can pause it.
 */
public class VideoAdapter {
	private static VideoView playingVideo;

	/** Pauses the video that is playing, if one is. */
	public static void setVideoPause() {
		if (playingVideo != null && playingVideo.isPlaying()) {
			playingVideo.pause();
		}
	}
}

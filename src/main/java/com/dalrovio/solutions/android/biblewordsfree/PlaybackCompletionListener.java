/*
 * Unchecks the play toggle when a clip finishes; it is attached once, when playAudio first creates
 * the player.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final PlayActivity activity;
	
	PlaybackCompletionListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.playToggle.setChecked(false);
	}
}

/*
 * Forwards taps on the play toggle to PlayActivity.playAudio, which sets the toggle state itself.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
	
	final PlayActivity activity;
	
	PlayClickListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.playAudio();
	}
}

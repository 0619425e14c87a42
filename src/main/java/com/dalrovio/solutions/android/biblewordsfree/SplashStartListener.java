/*
 * Enter button handler that opens MainActivity, but only once WordStore.words has been set.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.content.Intent;
import android.view.View;

class SplashStartListener implements View.OnClickListener {
	SplashStartListener(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	final SplashActivity activity;
	
	@Override
	public void onClick(View v) {
		// Taps made before the words are loaded do nothing, so MainActivity never starts without
		// data.
		if (WordStore.words == null)
			return; // not ready yet
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
	}
}

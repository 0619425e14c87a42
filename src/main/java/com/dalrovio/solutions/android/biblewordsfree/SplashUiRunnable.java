/*
 * Runs on the UI thread after the words load. It hides the loading wheel, shows the enter button,
 * and shows the rate dialog when the start count is three or more.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

class SplashUiRunnable implements Runnable {
	SplashUiRunnable(SplashThread splashThread) {
		thread = splashThread;
	}

	final SplashThread thread;

	@Override
	public void run() {
		// hide loading wheel:
		thread.activity.loadingWheel.setVisibility(View.INVISIBLE);
		thread.activity.enterButton.setVisibility(View.VISIBLE);
		if (WordStore.startCount >= 3) { 
			thread.activity.showRateDialog();
		}
	}
}

/*
 * Background thread that waits one second and loads the words through WordStore. It then posts
 * SplashUiRunnable so the splash views are changed on the UI thread.
 */
package com.dalrovio.solutions.android.biblewordsfree;

class SplashThread extends Thread {
	SplashThread(SplashActivity splashActivity) {
		activity = splashActivity;
	}
	
	final SplashActivity activity;
	
	@Override
	public void run() {
		try {
			sleep(1000);
		}catch (InterruptedException e) {
			e.printStackTrace();
		}
		WordStore.loadWords();
		activity.runOnUiThread(new SplashUiRunnable(this));
	}
}

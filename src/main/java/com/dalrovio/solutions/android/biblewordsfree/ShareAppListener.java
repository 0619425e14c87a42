/*
 * On a click, builds a plain-text share message that ends with the store page address for this
 * app's package name, then lets the user pick the app to send it with.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.content.Intent;
import android.view.View;

class ShareAppListener implements View.OnClickListener {
	final MainActivity activity;
	
	ShareAppListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		String marketUrl = "http://play.google.com";
		String appPage = marketUrl + "/store/apps/details?id=" +
				activity.getPackageName();
		String message = "I'm using the Bible Audio Pronunciations iPhone/" +
					"Android app" + " and thought you might like it too.";

		// ACTION_SEND with type text/plain reaches any app that accepts shared text, and wrapping
		// it in a chooser shows the picker instead of using a default app.
		Intent sharingIntent = new Intent (Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing a great app.");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, message + "\n\n" + appPage);
		activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}		
}

package com.dalrovio.solutions.android.biblewordsfree;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class GoogleClickListener implements View.OnClickListener {
	final PlayActivity activity;
	
	GoogleClickListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens a web search for the current word in the browser.
		String url = "https://www.google.com/search?q=" + Uri.encode(activity.currentWord);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

package com.dalrovio.solutions.android.biblewordsfree;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WikipediaClickListener implements View.OnClickListener {
	final PlayActivity activity;
	
	WikipediaClickListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the Wikipedia article on the current word in the browser.
		String url = "https://en.wikipedia.org/wiki/" + Uri.encode(WordStore.toTitleCase(activity.currentWord));
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

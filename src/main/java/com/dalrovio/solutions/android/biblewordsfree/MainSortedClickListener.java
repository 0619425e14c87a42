package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

class MainSortedClickListener implements View.OnClickListener {
	final MainActivity activity;
	MainSortedClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// The click only opens the about screen. No list is sorted here.
		activity.openAbout();
    };
}

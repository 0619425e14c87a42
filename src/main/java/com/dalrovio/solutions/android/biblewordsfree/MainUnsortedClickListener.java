package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

class MainUnsortedClickListener implements View.OnClickListener {
	final MainActivity activity;
	MainUnsortedClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// The click only delegates to MainActivity. No word list is involved.
		activity.openBibleWordsMarket();
    };
}

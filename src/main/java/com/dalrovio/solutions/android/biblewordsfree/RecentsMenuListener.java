package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

class RecentsMenuListener implements View.OnClickListener {
	private final MainMenu menu;
	RecentsMenuListener(MainMenu menu) {
		this.menu = menu;
	}
	@Override
	public void onClick(View view) {
		// Recents open in stored order without search.
		menu.openRecents();
	}
}

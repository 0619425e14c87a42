/*
 * Forwards a click to the shared MainMenu, which starts MainActivity with no extras.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

class IndexMenuListener implements View.OnClickListener {
	private final MainMenu menu;
	IndexMenuListener(MainMenu menu) {
		this.menu = menu;
	}
	@Override
	public void onClick(View view) {
		menu.openIndex();
	}
}

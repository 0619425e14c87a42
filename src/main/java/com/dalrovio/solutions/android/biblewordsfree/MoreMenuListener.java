/*
 * Forwards a click to the shared MainMenu, which shows a short toast.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

class MoreMenuListener implements View.OnClickListener {
	private final MainMenu menu;
	MoreMenuListener(MainMenu menu) {
		this.menu = menu;
	}
	@Override
	public void onClick(View view) {
		menu.showMore();
	}
}

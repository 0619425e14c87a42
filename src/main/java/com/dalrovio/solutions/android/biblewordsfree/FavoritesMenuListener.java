/*
 * Forwards a click to the shared MainMenu, which starts MainActivity showing the stored favorites.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

class FavoritesMenuListener implements View.OnClickListener {
	private final MainMenu menu;
	FavoritesMenuListener(MainMenu menu) {
		this.menu = menu;
	}
	@Override
	public void onClick(View view) {
		// Favorites open sorted and searchable.
		menu.openFavorites();
	}
}

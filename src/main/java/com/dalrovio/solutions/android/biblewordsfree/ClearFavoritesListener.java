package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

import com.dalrovio.solutions.android.commoncode.parcelable.MethodDescriptor;

class ClearFavoritesListener implements View.OnClickListener {
	ClearFavoritesListener(FavoritesPanel favoritesPanel) {
		panel = favoritesPanel;
	}

	final FavoritesPanel panel;

	@Override
	public void onClick(View view) {
		// The string must match MainActivity.clearFavorites, the method handed to the confirm
		// dialog, which clears through FavoritesPanel.clearFavorites.
		panel.activity.dialogs.showActionDialog("Clear all Favorites?", new MethodDescriptor("clearFavorites"), null);
	}
}

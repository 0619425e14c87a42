/*
 * Word list panel for the stored favorites, built with fast scroll and without a search box, plus
 * a clear button. It can empty the list or reload it from WordStore.wordSource.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;
import android.widget.Button;

public class FavoritesPanel extends WordListPanel {
	public FavoritesPanel(MainActivity activity) {
		super(activity, WordStore.wordSource.getFavorites(), false, true, Layout.favorites_tab);
	}

	@Override
	protected void onInflated(View rootView) {
		super.onInflated(rootView);
		
		Button clearFavoritesButton = (Button) rootView.findViewById(Id.clear_favorites);
		clearFavoritesButton.setOnClickListener(new ClearFavoritesListener(this));
	}

	public void clearFavorites() {
		// An empty array, not null, so updateEmptyState shows the empty view; the stored favorites
		// are then set to null in the word source.
		words = new String[0];
		WordStore.wordSource.setFavorites(null);
		adapter.notifyDataSetChanged();
		WordStore.indexChanged = true;
		updateEmptyState();
	}

	@Override
	public void reload() {
		String[] favorites = WordStore.wordSource.getFavorites();
		setWords(favorites);
		// scrollListener is non-null only when fast scroll is on, which this panel asks for; the
		// section index is handed the new array so it matches the list.
		if (scrollListener != null) {
			scrollListener.setItems(favorites);
		}
	}
}

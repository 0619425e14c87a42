/*
 * Handles a tap on a row's star by flipping the holder's favorite flag and icon. It then adds or
 * removes the row's word in the shared word source and sets WordStore.indexChanged.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

class FavoriteToggleListener implements View.OnClickListener {
	FavoriteToggleListener(WordListAdapter wordListAdapter, WordListViewHolder wordListViewHolder, int p) {
		adapter = wordListAdapter;
		holder = wordListViewHolder;
		position = p;
	}

	final WordListAdapter adapter;
	private final WordListViewHolder holder;
	/**
	 * Index into adapter.panel.filteredWords as it was when the row was bound; getView builds a
	 * new listener on every bind, so the index follows view recycling.
	 */
	private final int position;

	@Override
	public void onClick(View v) {
		// The flag was set from isFavorite in getView, so after flipping it says what the word
		// should become: true adds it, false removes it.
		holder.favorite = !holder.favorite;
		holder.favoriteMarker.setImageResource(holder.favorite ? R.drawable.btn_star_big_on
				: R.drawable.btn_star_big_empty2);
		// add or remove word from favorites index
		if (holder.favorite)
			WordStore.wordSource.addFavorite(adapter.panel.filteredWords[position]);
		else
			WordStore.wordSource.removeFavorite(adapter.panel.filteredWords[position]);
		// mark favorites as changed
		WordStore.indexChanged = true;
	}
}

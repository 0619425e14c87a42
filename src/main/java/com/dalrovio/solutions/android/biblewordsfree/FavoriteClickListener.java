/*
 * Toggles the favorite state of the word shown in PlayActivity when its star is tapped, then
 * updates the star icon.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {

	final PlayActivity activity;
	
	FavoriteClickListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Raising this flag makes MainActivity.onResume reload the index, favorites and recent
		// panels.
		WordStore.indexChanged = true;
		if (activity.favorite) {
			WordStore.wordSource.removeFavorite(activity.currentWord);
		} else {
			WordStore.wordSource.addFavorite(activity.currentWord);
		}
		// The state is read back from the store rather than negated, so the icon matches what was
		// stored.
		activity.favorite = WordStore.wordSource.isFavorite(activity.currentWord);
		activity.favoriteIcon.setImageResource(activity.favorite ? R.drawable.btn_star_big_on : R.drawable.btn_star_big_empty2);
	}

}

/*
 * Per-row cache kept as a row view's tag. It holds the word text, the star image and the favorite
 * flag that the star listener flips.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.widget.ImageView;
import android.widget.TextView;

class WordListViewHolder {
	final WordListAdapter adapter;

	WordListViewHolder(WordListAdapter wordListAdapter) {
		adapter = wordListAdapter;
	}

	TextView word;
	ImageView favoriteMarker;
	boolean favorite;
}

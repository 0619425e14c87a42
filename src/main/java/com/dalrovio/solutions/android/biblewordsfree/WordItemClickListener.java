/*
 * Opens the word in the tapped row. Position indexes filteredWords, the array the adapter shows,
 * so it picks the right word while a search filter is active.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;
import android.widget.AdapterView;

class WordItemClickListener implements AdapterView.OnItemClickListener {
	WordItemClickListener(WordListPanel wordListPanel) {
		panel = wordListPanel;
	}

	final WordListPanel panel;

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		panel.openWord(panel.filteredWords[position]);
	}
}

/*
 * A word list panel over the whole loaded word list; reload picks up WordStore.words again.
 */
package com.dalrovio.solutions.android.biblewordsfree;

public class IndexTab extends WordListPanel {
	public IndexTab(MainActivity activity) {
		super(activity, WordStore.words, true, true, R.layout.index_tab);
	}
	
	@Override
	public void reload() {
		setWords(WordStore.words);
	}
}

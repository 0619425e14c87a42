/*
 * Moves PlayActivity to the next word in WordStore.words, publishes it as WordStore.currentWord
 * and shows it again.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

class NextWordClickListener implements View.OnClickListener {

	final PlayActivity activity;
	
	NextWordClickListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With 10 words and wordIndex 9, the test fails and the tap does nothing.
		if (activity.wordIndex < WordStore.words.length - 1) {
			activity.wordIndex++;
			activity.currentWord = WordStore.words[activity.wordIndex];
			WordStore.currentWord = activity.currentWord;
			activity.showWord(activity.currentWord);
		}
	}

}

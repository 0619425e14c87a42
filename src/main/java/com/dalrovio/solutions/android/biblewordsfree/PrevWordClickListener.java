/*
 * Moves PlayActivity to the previous word in WordStore.words, publishes it as
 * WordStore.currentWord and shows it again.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

class PrevWordClickListener implements View.OnClickListener {

	final PlayActivity activity;
	
	PrevWordClickListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// At index 0 the test fails, so the tap does nothing.
		if (activity.wordIndex > 0) {
			activity.wordIndex--;
			activity.currentWord = WordStore.words[activity.wordIndex];
			WordStore.currentWord = activity.currentWord;
			activity.showWord(activity.currentWord);
		}		
	}

}

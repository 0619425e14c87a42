/*
 * Passes every click on its view to the given activity's openBibleWordsMarket, ignoring which view
 * it was.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

class BibleWordsMarketClickListener implements View.OnClickListener {
	final MainActivity activity;
	BibleWordsMarketClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.openBibleWordsMarket();
    };
}

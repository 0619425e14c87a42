/*
 * Handles the close button beside a panel's search box by emptying the text field. The search
 * watcher on that field then resets the list shown.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;
import android.widget.EditText;

class ClearSearchListener implements View.OnClickListener {
	ClearSearchListener(WordListPanel wordListPanel, EditText searchText2) {
		panel = wordListPanel;
		searchText = searchText2;
	}

	private final EditText searchText;
	final WordListPanel panel;

	@Override
	public void onClick(View v) {
		searchText.setText(null); // triggers SearchTextWatcher which resets wordlist:
	}
}

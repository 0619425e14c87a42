package com.dalrovio.solutions.android.biblewordsfree;

import android.app.Activity;
import android.app.ActivityGroup;
import android.os.Bundle;

import com.dalrovio.solutions.android.commoncode.ui.CustomTabHost;
import com.dalrovio.solutions.android.commoncode.ui.TabSelectionHandler;

/**
 * Decides which tab may be shown, depending on whether there is a current word.
 */
class WordTabCallback implements TabSelectionHandler {
	final MainActivity activity;
	
	WordTabCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * @param tabHost
	 * @param savedInstanceState
	 * @param state the requested tab index
	 * @return the given tab index, or 0 when there is no word to show.
	 */
	@Override
	public int interceptTab(CustomTabHost tabHost, Bundle savedInstanceState,
			int state) {
		// A word set in this process takes priority over one saved in the instance state.
		String word = WordStore.currentWord;
		if (word == null) {
			if (savedInstanceState != null) {
				word = savedInstanceState.getString("word");
			}
		}
					
		// Fall back to the first tab if there is no word
		if (word == null) {
			// With no word from either source, the requested tab is replaced by tab 0.
			return 0;
		}
		return state;
	}
	
	/**
	 * Shows the current word in the active PlayActivity, if any. Returns 0
	 * when there is no word to show, else the given tab index.
	 */
	@Override
	public int onTabSelected(CustomTabHost tabHost,
			Bundle savedInstanceState, int state) {
		String word = WordStore.currentWord;
		// Checked first so savedInstanceState is never read when it is null.
		if (word == null && savedInstanceState == null) {
			return 0;
		}

		if (word == null) {
			word = savedInstanceState.getString("word");
		}
		
		if (word == null) {
			return 0;
		}
		// Requires the tab host's context to be an ActivityGroup, or this cast throws.
		Activity activity = ((ActivityGroup) tabHost.getContext()).
			getCurrentActivity();
		// Other tab activities are not given the word. The requested index is still returned.
		if (activity instanceof PlayActivity) {
			((PlayActivity) activity).showWord(word);
		}
		return state;
	}
}

package com.dalrovio.solutions.android.biblewordsfree;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrovio.solutions.android.commoncode.licensing.CommonUtils;

import java.util.Arrays;

/**
 * Narrows panel.words to entries starting with the typed text, ignoring case. Binary search
 * requires panel.words to be sorted by WordStore.wordComparator; the matches then form one
 * contiguous run.
 */
class SearchTextWatcher implements TextWatcher {

	SearchTextWatcher(WordListPanel panel, EditText searchText, ListView resultList) {
		this.panel = panel;
		this.searchText = searchText;
		this.resultList = resultList;
	}

	private final EditText searchText;
	private final ListView resultList;
	final WordListPanel panel;

	@Override
	public void afterTextChanged(Editable filter) {
		// Red marks "no match", and every new edit starts black again.
		searchText.setTextColor(Color.BLACK);
		if (filter == null || filter.length() == 0) {
			// everything passes as there's no filter:
			panel.filteredWords = panel.words;
			panel.adapter.notifyDataSetChanged();
			if (panel.scrollListener != null)
				panel.scrollListener.setItems(panel.filteredWords);
		} else {
			// there's a search string, so walk through our words collecting all
			// the ones that start with the string:
			String search = filter.toString().toUpperCase();
			// Example with String-like ordering: for words [ABEL, ADAM, ADAMAH] and search ADA,
			// the result is -2. That gives insertion point 1, and the run 1..3 yields [ADAM,
			// ADAMAH].
			int index = Arrays.binarySearch(panel.words, search, WordStore.wordComparator);
			if (index < 0) {
				index = -index - 1;
				// this should be the index of the first word that would come
				// _after_ "search"
				// return if that wouldn't start with search
				// (past the end of the list, the last word is checked instead)
				int checked = index >= panel.words.length ? panel.words.length - 1 : index;
				if (!panel.words[checked].toUpperCase().startsWith(search)) {
					searchText.setTextColor(Color.RED);
					return;
				}
			}
			// last ends one past the final matching word.
			int last = index;
			// collect all words that start with search: (starting from found
			// index)
			while (last < panel.words.length
					&& panel.words[last].toUpperCase().startsWith(search))
				last++;
			// update filtered list and index:
			panel.filteredWords = (String[]) CommonUtils.copyRange(panel.words, index, last);
			panel.adapter.notifyDataSetChanged();
			if (panel.scrollListener != null)
				panel.scrollListener.setItems(panel.filteredWords);
			// go to the top:
			resultList.setSelection(0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// do nothing
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// do nothing
	}
}

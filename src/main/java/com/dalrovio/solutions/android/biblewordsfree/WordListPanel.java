/*
 * Base class for the tab panels. The constructor inflates the panel's layout, wires the ListView
 * to a WordListAdapter, and either attaches a section index for fast scroll or hides the index
 * popup. When search is enabled it hooks up the search box and close button, then lets subclasses
 * add their own controls. words holds the full list and filteredWords the rows shown; both point
 * to the same array until a search narrows the list.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrovio.solutions.android.commoncode.ui.CenterText;
import com.dalrovio.solutions.android.commoncode.ui.SectionIndexHelper;

public abstract class WordListPanel {
	public View getRootView() {
		return rootView;
	}

	/** @param searchEnabled Panel should have a search box and control */
	public WordListPanel(MainActivity activity, String[] words, boolean searchEnabled, boolean fastScrollEnabled, int layoutId) {
		this.activity = activity;
		this.words = words;
		filteredWords = words;
		this.searchEnabled = searchEnabled;
		this.fastScrollEnabled = fastScrollEnabled;
		this.layoutId = layoutId;
		// setupViews reads activity, words, both flags and layoutId, so all must be assigned
		// first.
		setupViews();
		updateEmptyState();
	}

	/**
	 * Visibility depends on words, not filteredWords, so a search with no matches still shows the
	 * list view rather than the empty one.
	 */
	protected void updateEmptyState() {
		View full = rootView.findViewById(Id.not_empty_list);
		View empty = rootView.findViewById(Id.empty_list);
		if (words == null || words.length == 0) {
			empty.setVisibility(View.VISIBLE);
			full.setVisibility(View.GONE);
		} else {
			full.setVisibility(View.VISIBLE);
			empty.setVisibility(View.GONE);
		}
	}

	protected MainActivity activity;
	protected WordListAdapter adapter;
	private boolean fastScrollEnabled;
	protected SectionIndexHelper scrollListener;
	private boolean searchEnabled;
	protected View rootView;
	protected String[] words;
	protected String[] filteredWords;
	private int layoutId;

	/**
	 * Both arrays are replaced, which drops any active filter even if the search box still holds
	 * text; a non-null SectionIndexHelper is not told about the change.
	 */
	public void setWords(String[] words) {
		this.words = words;
		this.filteredWords = words;
		adapter.notifyDataSetChanged();
		updateEmptyState();
	}

	private void setupViews() {
		rootView = activity.inflater.inflate(layoutId, null);
		CenterText indexPopup = (CenterText) rootView.findViewById(Id.index_popup);
		ListView wordList = (ListView) rootView.findViewById(Id.wordlist);
		adapter = new WordListAdapter(this, activity);
		wordList.setAdapter(adapter);
		wordList.setOnItemClickListener(new WordItemClickListener(this));
		if (fastScrollEnabled) {
			// The helper gets the array present at construction; later arrays must be handed over
			// through setItems, as SearchTextWatcher and FavoritesPanel.reload do.
			scrollListener = new SectionIndexHelper(filteredWords, indexPopup);
			wordList.setOnScrollListener(scrollListener);
		} else {
			scrollListener = null;
			if (indexPopup != null) {
				indexPopup.setVisibility(View.GONE);
			}
		}
		EditText searchText = (EditText) rootView.findViewById(Id.search_text);
		// When search is on, search_text and close must exist in the layout; when it is off, the
		// search bar may be missing.
		if (!searchEnabled) {
			View searchbar = rootView.findViewById(Id.searchbar);
			if (searchbar != null) searchbar.setVisibility(View.GONE);
		} else {
			searchText.addTextChangedListener( new SearchTextWatcher(this, searchText, wordList) );
			View searchClose = rootView.findViewById(Id.close);
			searchClose.setOnClickListener( new ClearSearchListener(this, searchText) );
		}
		// Called from within the superclass constructor, so a subclass's own field initializers
		// have not run yet when onInflated executes.
		onInflated(rootView);
		updateEmptyState();
	}
	

	protected void onInflated(View rootView) {
		// do nothing (optional override)
	}

	/**
	 * Records the word as recent, sets the change flag and current word, then switches to tab 4
	 * with the word under the "word" key.
	 */
	void openWord(String word) {
		Bundle args = new Bundle();
		args.putString("word", word);
		WordStore.wordSource.addRecent(word);
		WordStore.favoritesChanged = true;
		WordStore.currentWord = word;
		activity.tabHost.selectTab(4, args);
	}

	/**
	 * Subclasses reread their list from the word source and pass it to setWords.
	 */
	public abstract void reload();
}

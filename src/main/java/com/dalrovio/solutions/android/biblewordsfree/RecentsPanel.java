/*
 * Word list panel for recently opened words, with no search box and no fast scroll, plus a clear
 * button. It can empty the list or reload it from the word source.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

public class RecentsPanel extends WordListPanel {
	public RecentsPanel(MainActivity activity){
		// With fast scroll off, scrollListener stays null, so reload has no section index to
		// update.
		super(activity, WordStore.wordSource.getRecents(), false, false, Layout.recents_tab);
	}

	@Override
	protected void onInflated(View rootView) {
		super.onInflated(rootView);
		
		View clearRecentsButton = rootView.findViewById(Id.clear_recents);
		clearRecentsButton.setOnClickListener(new RecentsClearListener(this));
	}

	/**
	 * Called through MainActivity.clearRecents, which the MethodDescriptor in RecentsClearListener
	 * names, when the clear is confirmed.
	 */
	public void clearRecents() {
		words = new String[0];
		WordStore.wordSource.setRecents(null);
		adapter.notifyDataSetChanged();
		// Changes to recents are flagged through favoritesChanged, the same flag that openWord
		// sets after addRecent.
		WordStore.favoritesChanged = true;
		updateEmptyState();
	}

	@Override
	public void reload() {
		setWords(WordStore.wordSource.getRecents());
	}
}

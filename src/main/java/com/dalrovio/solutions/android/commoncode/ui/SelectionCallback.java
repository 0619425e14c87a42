package com.dalrovio.solutions.android.commoncode.ui;

/**
 * Callback for selection changes.
 */
public interface SelectionCallback {

	void onItemsChanged(int selectedIndex, int oldIndex);
	/**
	 * A separate event from onItemsChanged, so implementations need to handle both.
	 */
	void onSelectionCleared();
}

/*
 * Callback for single-choice changes with the new and previous index, plus a separate clear event.
 */
package com.dalrovio.solutions.android.commoncode.ui;

public interface SingleSelectionListener {
	void onSelectionChanged(int selectedIndex, int oldIndex);
	void onCleared();
}

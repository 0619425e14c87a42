/*
 * Callback given the selection array, one flag per item, each time MultiChoiceSpinner refreshes
 * it.
 */
package com.dalrovio.solutions.android.commoncode.ui;

public interface SelectionListener {
	void onSelectionChanged(boolean[] selected);
}

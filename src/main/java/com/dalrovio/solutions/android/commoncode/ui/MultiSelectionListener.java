/*
 * Callback receiving the selection array, one flag per item.
 */
package com.dalrovio.solutions.android.commoncode.ui;

public interface MultiSelectionListener {
	void onSelectionChanged(boolean[] selected);
}

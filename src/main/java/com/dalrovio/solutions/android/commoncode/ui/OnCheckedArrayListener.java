package com.dalrovio.solutions.android.commoncode.ui;

/**
 * Receives the checked state of every item.
 */
public interface OnCheckedArrayListener {

	/**
	 * Index i holds the checked state of item i.
	 */
	void onCheckedChanged(boolean[] checked);
}

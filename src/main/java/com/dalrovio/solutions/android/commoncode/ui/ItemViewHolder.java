/*
 * Caches a list row's text and checkable views so recycled rows skip repeated lookups.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.widget.Checkable;
import android.widget.TextView;

class ItemViewHolder {

	final MultiChoiceButton list;
	TextView textView;
	Checkable checkBox;

	ItemViewHolder(MultiChoiceButton list) {
		this.list = list;
	}
}

/*
 * Holds the label and icon views of one menu row, cached as the row's tag by the adapter.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemHolder {
	final MenuAdapter adapter;
	TextView label;
	ImageView icon;
	
	MenuItemHolder(MenuAdapter adapter) {
		this.adapter = adapter;
	}
}

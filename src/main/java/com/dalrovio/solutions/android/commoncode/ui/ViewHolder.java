/*
 * Keeps a text view and a checkable together with the dialog that owns them.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.widget.Checkable;
import android.widget.TextView;

class ViewHolder {
	final SelectionSpinnerDialog owner;

	TextView textView;
	Checkable checkable;

	ViewHolder(SelectionSpinnerDialog owner) {
		this.owner = owner;
	}
}

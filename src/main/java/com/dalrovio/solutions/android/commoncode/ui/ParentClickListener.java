package com.dalrovio.solutions.android.commoncode.ui;

import android.view.View;

/**
 * Forwards every click on the watched view to showDialog on the owning DatePickerButton.
 */
class ParentClickListener implements View.OnClickListener {
	final DatePickerButton parent;
	ParentClickListener(DatePickerButton parent) {
		this.parent = parent;
	}
	@Override
		public void onClick(View view) {
			parent.showDialog();
		}
}

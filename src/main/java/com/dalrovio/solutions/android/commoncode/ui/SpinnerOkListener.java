/*
 * OK button: dismisses the dialog, then confirmSelection refreshes the text and notifies
 * multi-selection listeners.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.view.View;

class SpinnerOkListener implements View.OnClickListener {
	final SelectionSpinnerDialog parent;
	SpinnerOkListener(SelectionSpinnerDialog parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {
		parent.dismissDialog();
		parent.confirmSelection();
	}
}

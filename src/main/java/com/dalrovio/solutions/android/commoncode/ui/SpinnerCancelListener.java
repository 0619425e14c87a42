/*
 * Cancel button: dismisses the dialog without refreshing the text or notifying multi-selection
 * listeners.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.view.View;

class SpinnerCancelListener implements View.OnClickListener {
	final SelectionSpinnerDialog parent;
	SpinnerCancelListener(SelectionSpinnerDialog parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {
		parent.dismissDialog();
	}
}

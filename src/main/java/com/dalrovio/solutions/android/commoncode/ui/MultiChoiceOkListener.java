/*
 * OK button of a MultiChoiceSpinner's dialog: publishes the checked flags to the spinner and its
 * listener, then has the activity dismiss the dialog.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.content.DialogInterface;

class MultiChoiceOkListener implements DialogInterface.OnClickListener {
	final MultiChoiceSpinner parent;
	MultiChoiceOkListener(MultiChoiceSpinner parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.refreshSelection();
		parent.activity.dismissDialog(parent.dialogId);
	}
}

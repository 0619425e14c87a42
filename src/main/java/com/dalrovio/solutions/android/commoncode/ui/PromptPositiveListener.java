/*
 * OK button of a PromptDialog: dismisses it, then passes the field's current text as the last
 * argument of the positive action, if set, and invokes it.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.content.DialogInterface;

class PromptPositiveListener implements DialogInterface.OnClickListener {

	final PromptDialog parent;

	PromptPositiveListener(PromptDialog parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (parent.positiveAction != null) {
			parent.positiveAction.setArgument(
					parent.valueField.getText().toString(), 
					parent.positiveAction.getArgumentCount()-1);
			parent.invokeWith(parent.positiveAction);
		}
	}
}

/*
 * Cancel button of a PromptDialog: dismisses it, then passes the field's current text as the last
 * argument of the negative action, if set, and invokes it.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.content.DialogInterface;

class PromptNegativeListener implements DialogInterface.OnClickListener {

	final PromptDialog parent;
	
	PromptNegativeListener(PromptDialog parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (parent.negativeAction != null) {
			parent.negativeAction.setArgument(
					parent.valueField.getText().toString(), 
					parent.negativeAction.getArgumentCount()-1);
			parent.invokeWith(parent.negativeAction);
		}
	}
}

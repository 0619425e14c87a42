/*
 * Closes the dialog passed to the constructor on any click and does nothing else.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final MainActivity activity;
	private final Dialog dialog;

	DismissDialogListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}

/*
 * Opens the selection dialog when the spinner's text view is clicked, by asking the activity to
 * show the dialog id with an empty Bundle.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

class SpinnerClickListener implements View.OnClickListener {
	private final Activity activity;
	private final int dialogId;
	final SelectionSpinnerDialog parent;
	SpinnerClickListener(SelectionSpinnerDialog parent,
			Activity activity, int id) {
		this.parent = parent;
		this.activity = activity;
		dialogId = id;
	}
	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();
		activity.showDialog(dialogId, args);
	}
}

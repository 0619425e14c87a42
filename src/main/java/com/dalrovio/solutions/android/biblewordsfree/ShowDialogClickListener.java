/*
 * Opens the activity's feedback dialog on a click, through the activity's managed dialog support.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
	final MainActivity activity;
	ShowDialogClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.showDialog(MainActivity.DIALOG_FEEDBACK);
    };
}

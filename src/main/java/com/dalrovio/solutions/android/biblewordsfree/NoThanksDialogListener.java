/*
 * Dialog button handler that closes the dialog and resets the application's start count, without
 * opening anything else.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.content.DialogInterface;

class NoThanksDialogListener implements DialogInterface.OnClickListener {
	NoThanksDialogListener(SplashActivity splashActivity) {
		activity = splashActivity;
	}
	
	final SplashActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		WordStore.application.resetStartCount();
	}
}

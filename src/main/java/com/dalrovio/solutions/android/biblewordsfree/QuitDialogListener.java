package com.dalrovio.solutions.android.biblewordsfree;

import android.content.DialogInterface;

class QuitDialogListener implements DialogInterface.OnClickListener {
	QuitDialogListener(SplashActivity splashActivity) {
		activity = splashActivity;
	}
	
	final SplashActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Calls clearStartCount, whereas the retry and market buttons call resetStartCount.
		WordStore.application.clearStartCount();
	}
}

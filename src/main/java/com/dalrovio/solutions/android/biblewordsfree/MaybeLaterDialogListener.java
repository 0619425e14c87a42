package com.dalrovio.solutions.android.biblewordsfree;

import android.content.DialogInterface;

class MaybeLaterDialogListener implements DialogInterface.OnClickListener {
	MaybeLaterDialogListener(SplashActivity splashActivity) {
		activity = splashActivity;
	}
	
	final SplashActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Calls clearStartCount, whereas the No Thanks and market buttons call resetStartCount.
		WordStore.application.clearStartCount();
	}
}

package com.dalrovio.solutions.android.biblewordsfree;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketDialogListener implements DialogInterface.OnClickListener {
	MarketDialogListener(SplashActivity splashActivity) {
		activity = splashActivity;
	}
	
	final SplashActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The count is reset before the store is launched, so it restarts even when no app can
		// open the page.
		WordStore.application.resetStartCount();
		String url = "market://details?id="+activity.getPackageName();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NO_HISTORY keeps the store screen off the back stack once the user leaves it;
		// CLEAR_WHEN_TASK_RESET removes it when the task is reset.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No store app is installed; the dialog just closes.
		}
	}
}

/*
 * Handles a click by closing the dialog it was given, then asking the activity to send a feedback
 * email whose subject is the app name followed by ": Suggestion".
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.app.Dialog;
import android.view.View;

import com.dalrovio.solutions.android.commoncode.licensing.CommonUtils;

class SuggestionReportListener implements View.OnClickListener {
	final MainActivity activity;
	private final Dialog dialog;
	SuggestionReportListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.sendFeedbackEmail(CommonUtils.getAppName(
				activity) + ": Suggestion");
	}	
}

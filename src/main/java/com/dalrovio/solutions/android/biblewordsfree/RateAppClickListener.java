/*
 * Forwards any click to the activity's rateApp method, keeping only the activity.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

class RateAppClickListener implements View.OnClickListener {
	final MainActivity activity;
    RateAppClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.rateApp();
    };
}

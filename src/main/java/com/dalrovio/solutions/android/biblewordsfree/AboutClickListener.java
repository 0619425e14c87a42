/*
 * Click handler that passes every click on its view to the given activity's openAbout.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
	final MainActivity activity;
	AboutClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.openAbout();
    };
}

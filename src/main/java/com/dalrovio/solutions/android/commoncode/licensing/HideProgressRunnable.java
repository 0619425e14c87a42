/*
 * A Runnable posted through the license activity's handler that turns its indeterminate progress
 * indicator off.
 */
package com.dalrovio.solutions.android.commoncode.licensing;

class HideProgressRunnable implements Runnable {
    final LicenseCheckActivity activity;

    HideProgressRunnable(LicenseCheckActivity activity) {
		this.activity = activity;
	}

	public void run() {
        activity.setProgressBarIndeterminateVisibility(false);
    }
}

/*
 * Negative-button handler for the unlicensed dialog: any click finishes the license activity
 * without starting the next one.
 */
package com.dalrovio.solutions.android.commoncode.licensing;

import android.content.DialogInterface;

class QuitOnClickListener implements DialogInterface.OnClickListener {
    final LicenseCheckActivity activity;

    QuitOnClickListener(LicenseCheckActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Quit the activity.
        activity.finish();
    }
}

/*
 * Handles the positive button of a licence dialog: on Retry it starts the licence check again, and
 * on Buy it opens the store page for this package and finishes the activity.
 */
package com.dalrovio.solutions.android.commoncode.licensing;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PositiveButtonListener implements DialogInterface.OnClickListener {
    final LicenseCheckActivity activity;

    /**
     * If true, the button is "Retry", otherwise "Buy".
     */
    private final boolean retry;

    PositiveButtonListener(LicenseCheckActivity activity, boolean retry) {
        this.activity = activity;
        this.retry = retry;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (retry) {
            activity.startLicenseCheck();
        } else {
            // Buy opens this application's store page and leaves.
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(marketIntent);
            // Finishing after starting the store closes the licence activity, so the user does not
            // come back to the same dialog.
            activity.finish();
        }
    }
}

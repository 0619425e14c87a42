/*
 * Dialog button handler that simply dismisses the dialog, whichever button was pressed, and takes
 * no other action.
 */
package com.dalrovio.solutions.android.commoncode.licensing;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final CrashReporter reporter;

    DismissListener(CrashReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

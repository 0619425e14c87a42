/*
 * Dismisses the clicked dialog, then, if the host dialog has a dismissAction set, runs it on the
 * host through invokeWith.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final MessageDialog host;

    DialogConfirmListener(MessageDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (host.dismissAction != null) host.invokeWith(host.dismissAction);

    }
}

/*
 * Handles the Cancel button of a MessageDialog2: it dismisses the dialog, then runs the negative
 * action if one is set.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final MessageDialog2 dialog;

	CancelClickListener(MessageDialog2 dialog){
	    this.dialog=dialog;
	}
	
    public void onClick(DialogInterface dialog, int which) {
        // This is the platform dialog passed in; this.dialog is the owning MessageDialog2.
        dialog.dismiss();
        if (this.dialog.negativeAction !=null){
        	this.dialog.invokeWith(this.dialog.negativeAction);
        }
    }
}

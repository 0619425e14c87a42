/*
 * Dismisses the host's managed dialog by id, and if the activity throws, dismisses the dialog
 * object directly.
 */
package com.dalrovio.solutions.android.commoncode.ui;

class DismissDialogTask implements Runnable {
	final BaseDialog host;

	DismissDialogTask(BaseDialog host){
		this.host=host;
	}
	
	public void run() {
		try {
			host.activity.dismissDialog(host.dialogId);
		}
		catch (Exception ignore) {
			host.dialog.dismiss();
		}
	}
}

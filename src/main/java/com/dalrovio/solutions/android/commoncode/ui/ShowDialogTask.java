/*
 * Asks the host's activity to show its managed dialog by id, passing along the stored args bundle.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.os.Bundle;

class ShowDialogTask implements Runnable {

	private final Bundle args;
	final BaseDialog host;

	ShowDialogTask(BaseDialog host, Bundle args){
		this.host=host;
		this.args=args;
	}
	
	public void run() {
		host.activity.showDialog(host.dialogId,args);
	}
}

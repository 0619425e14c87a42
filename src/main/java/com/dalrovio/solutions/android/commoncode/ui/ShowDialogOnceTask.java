package com.dalrovio.solutions.android.commoncode.ui;

import android.os.Bundle;

/**
 * Same call as ShowDialogTask: on run, shows the host's dialog with the stored args.
 */
class ShowDialogOnceTask implements Runnable {

	private final Bundle args;
	final BaseDialog host;

	ShowDialogOnceTask(BaseDialog host, Bundle args){
		this.host=host;
		this.args=args;
	}
	
	public void run() {
		host.activity.showDialog(host.dialogId,args);
	}
}

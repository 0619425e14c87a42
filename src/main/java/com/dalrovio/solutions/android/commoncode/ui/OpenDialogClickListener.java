package com.dalrovio.solutions.android.commoncode.ui;

import android.view.View;

class OpenDialogClickListener implements View.OnClickListener {
    final MultiChoiceButton owner;

    OpenDialogClickListener(MultiChoiceButton owner){
        this.owner=owner;
    }
    
	/**
	 * Passes the tap to the owner's showDialog, which asks the activity to show the dialog.
	 */
	public void onClick(View v) {
		owner.showDialog();		
	}
}

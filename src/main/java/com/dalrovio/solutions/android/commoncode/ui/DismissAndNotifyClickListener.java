package com.dalrovio.solutions.android.commoncode.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses the dialog and
 * notifies owner of change in selections.
 */
class DismissAndNotifyClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final MultiChoiceButton owner;

    DismissAndNotifyClickListener(MultiChoiceButton owner, Dialog dialog){
        this.owner=owner;
        this.dialog=dialog;
    }
    
	public void onClick(View v) {
		dialog.dismiss();
        // Rebuilds the button's summary text before listeners receive the flags.
        owner.notifySelectionsChanged();
	}
}

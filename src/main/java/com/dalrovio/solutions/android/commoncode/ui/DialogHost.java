/*
 * Contract for a widget that builds its own dialog, shown by an activity under a bound dialog id.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.app.Activity;
import android.app.Dialog;

public interface DialogHost {

	void setEnabled(boolean enabled);

	void onDialogPrepared(Dialog dialog);
	
	Dialog getDialog();
	
	void bindActivity(Activity activity, int dialogId);
}

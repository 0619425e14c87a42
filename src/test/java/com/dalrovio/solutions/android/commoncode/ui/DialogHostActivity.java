package com.dalrovio.solutions.android.commoncode.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * A caller's activity: it builds the library's managed dialogs by id, as the library asks its
 * host to, and offers public methods for MethodDescriptor actions to call.
 */
public class DialogHostActivity extends Activity {
	final Map<Integer, Supplier<Dialog>> creators = new HashMap<Integer, Supplier<Dialog>>();
	final Map<Integer, BaseDialog> dialogs = new HashMap<Integer, BaseDialog>();
	final List<String> calls = new ArrayList<String>();

	void add(BaseDialog dialog) {
		dialogs.put(dialog.dialogId, dialog);
		creators.put(dialog.dialogId, dialog::getDialog);
	}

	public void onOk() {
		calls.add("ok");
	}

	public void onCancel() {
		calls.add("cancel");
	}

	public void picked(String value) {
		calls.add("picked " + value);
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		return creators.get(id).get();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		if (dialogs.containsKey(id) && args != null) {
			dialogs.get(id).restoreState(args);
		}
	}
}

/*
 * Prompt with a message and an editable text field. show hands the message, initial value and two
 * actions to the base class. buildArgs checks that each action's last parameter is a String and
 * packs everything into a Bundle, and restoreState fills the views from that Bundle. The OK and
 * Cancel buttons each write the field's current text into the last argument of their action and
 * invoke it. onContentCreated must set the view fields before restoreState writes into them.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrovio.solutions.android.Ids;
import com.dalrovio.solutions.android.Layouts;
import com.dalrovio.solutions.android.commoncode.parcelable.MethodDescriptor;

public class PromptDialog extends BaseDialog {
	/**
	 * Package-private so the button listeners can read the typed text.
	 */
	EditText valueField;
	private TextView messageView;
	/**
	 * Package-private so the button listeners can fill in and invoke these actions.
	 */
	MethodDescriptor positiveAction,negativeAction;

	public PromptDialog(Activity activity, int id) {
		super(activity, id, Layouts.default_prompt_layout);
	}

	@Override
	protected void configureBuilder(AlertDialog.Builder builder) {
		builder.setCancelable(true);
		// Both buttons take this dialog so they can read valueField and the two actions.
		builder.setPositiveButton("OK", new PromptPositiveListener(this));
		builder.setNegativeButton("Cancel", new PromptNegativeListener(this));
	}

	@Override
	protected void onContentCreated(View layout) {
		valueField = (EditText)layout.findViewById(Ids.value);
		messageView = (TextView) layout.findViewById(Ids.message);
	}

	@Override
	public void restoreState(Bundle args) {
		// Reads back the keys buildArgs wrote; a missing action comes back as null, and its button
		// then only dismisses.
		messageView.setText(args.getString("message"));
		valueField.setText(args.getString("value"));
		positiveAction = args.getParcelable("positiveAction");
		negativeAction = args.getParcelable("negativeAction");		
	}
	
	public void show(String msg, String value, MethodDescriptor
			positiveAction, MethodDescriptor negativeAction) {
			// The parameters go in the order buildArgs casts them by index: message, initial
			// value, positive action, negative action.
			postToHandler(msg, value, positiveAction, negativeAction);
		}

	@Override
	protected Bundle buildArgs(Object... params) {
		Bundle args = new Bundle();
		String msg = (String)params[0];
		String value = (String)params[1];
		positiveAction = (MethodDescriptor)params[2];
		// For parameter types (long, String) the count is 2, so index 1 must be String, because
		// that is the slot a button overwrites with the typed text.
		if (positiveAction != null && !String.class.equals(positiveAction
				.getParameterType(positiveAction.getParameterTypeCount()-1))) {
			throw new IllegalArgumentException("Last param type must " +
				"be a String.");
		}
		negativeAction = (MethodDescriptor)params[3];
		if (negativeAction != null && 
				!String.class.equals(negativeAction
				.getParameterType(negativeAction.getParameterTypeCount()-1))) {
			throw new IllegalArgumentException("Last param type must " +
				"be a String.");			
		}
		// A null action is stored as null, so restoreState gets null back and the matching button
		// only dismisses.
		args.putParcelable("positiveAction", positiveAction);
		args.putParcelable("negativeAction", negativeAction);
		args.putString("message", msg);
		args.putString("value", value);
		return args;
	}

}

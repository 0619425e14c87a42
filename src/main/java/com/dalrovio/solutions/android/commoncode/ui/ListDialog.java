/*
 * Shows a message above a list of strings and runs a caller-supplied action for the choice. show
 * hands the message, values and two actions to the base class, and buildArgs checks them and packs
 * them into a Bundle. restoreState fills the inflated views from that Bundle and wires row taps to
 * ListItemClickListener. A tapped row is passed as the last argument of the positive action, while
 * a cancel runs the negative action. onContentCreated must have set the view fields before
 * restoreState runs, because restoreState writes into them.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrovio.solutions.android.Ids;
import com.dalrovio.solutions.android.Layouts;
import com.dalrovio.solutions.android.commoncode.parcelable.MethodDescriptor;

public class ListDialog extends BaseDialog implements DialogInterface.OnCancelListener {
	private ListView listView;
	private TextView messageView;
	/**
	 * Package-private so ListItemClickListener can fill in its last argument and invoke it.
	 */
	MethodDescriptor positiveAction;
	private MethodDescriptor negativeAction;

	public ListDialog(Activity activity, int id) {
		super(activity, id, Layouts.default_select_layout);
	}

	@Override
	protected void configureBuilder(AlertDialog.Builder builder) {
		// Being cancelable lets the back key close the dialog, which reaches onCancel through the
		// listener registered on the next line.
		builder.setCancelable(true);
		builder.setOnCancelListener(this);
	}

	/**
	 * A cancel runs the negative action, if any, with the arguments it was given.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		if (negativeAction != null) {
			invokeWith(negativeAction);
		}
	}

	@Override
	protected void onContentCreated(View layout) {
		listView = (ListView)layout.findViewById(Ids.list);
		messageView = (TextView)layout.findViewById(Ids.message);
	}

	@Override
	public void restoreState(Bundle args) {
		// Reads back the keys buildArgs wrote; a missing action comes back as null and is then
		// skipped on tap or cancel.
		messageView.setText(args.getString("message"));
		positiveAction = args.getParcelable("positiveAction");
		negativeAction = args.getParcelable("negativeAction");
		String[] values = args.getStringArray("values");
		// The adapter and the click listener share one array, so list position i always maps to
		// values[i].
		listView.setAdapter(new ArrayAdapter(activity, 
				android.R.layout.simple_list_item_1, values));
		listView.setOnItemClickListener(new ListItemClickListener(
				this, values));
	}

	public void show(String msg, String[] values, MethodDescriptor
			positiveAction, MethodDescriptor negativeAction) {
			// The parameters go in the order buildArgs casts them by index: message, values,
			// positive action, negative action.
			postToHandler(msg, values, positiveAction, negativeAction);
		}

		@Override
		protected Bundle buildArgs(Object... params) {
			Bundle args = new Bundle();
			String msg = (String)params[0];
			String[] values = (String[])params[1];
			// The actions are kept in the fields as well as in the Bundle.
			positiveAction = (MethodDescriptor)params[2];
			// The last parameter must take a String because a row tap overwrites that slot with
			// the chosen value; for parameter types (int, String) the count is 2, so index 1 is
			// checked.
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
			// A null action is stored under its key as null, which restoreState reads back as
			// null.
			args.putParcelable("positiveAction", positiveAction);
			args.putParcelable("negativeAction", negativeAction);
			args.putString("message", msg);
			args.putStringArray("values", values);
			return args;
		}
}

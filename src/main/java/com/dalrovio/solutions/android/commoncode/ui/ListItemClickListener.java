/*
 * Handles a tap on a ListDialog row by closing the dialog and then, if a positive action is set,
 * writing the tapped string into its last argument and invoking it.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	private final String[] values;
	final ListDialog parent;
	ListItemClickListener(ListDialog parent, String[] values) {
		this.parent = parent;
		this.values = values;
	}
	@Override
	public void onItemClick(AdapterView adapter, View view, 
			int position, long id) {
		parent.dismissDialog();
		if (parent.positiveAction != null) {
			// With an argument count of 3 the tapped text goes into slot 2, the String slot that
			// buildArgs checked.
			parent.positiveAction.setArgument(
					values[position], 
					parent.positiveAction.getArgumentCount()-1);
			parent.invokeWith(parent.positiveAction);
		}
	}
}

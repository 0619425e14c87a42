/*
 * Handles a row tap. Single mode closes the dialog and selects the row, notifying listeners. Multi
 * mode flips the row's checkbox and copies it into selected.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Checkable;

class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
	final SelectionSpinnerDialog parent;
	SpinnerItemClickListener(SelectionSpinnerDialog parent) {
		this.parent = parent;
	}
	@Override
	public void onItemClick(AdapterView adapter, View view, int position, long id) {
		if (!parent.multiSelect) {
			parent.dismissDialog();
			parent.selectAndNotify(position);
		}else {
			// The tag holds the ViewHolder that SpinnerAdapter set, and its checkable is non-null
			// because rows look it up in multi mode.
			Checkable checked = ((ViewHolder)view.getTag()).checkable;
			checked.setChecked(!checked.isChecked());
			parent.selected[position] = checked.isChecked();
		}
	}
}

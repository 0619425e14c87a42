package com.dalrovio.solutions.android.commoncode.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Checkable;

/**
 * Fired when a picker item is clicked.
 * Single selection dismisses the dialog, multi selection toggles the item's check state.
 */
class PickerItemClickListener implements AdapterView.OnItemClickListener {

	final MultiChoiceButton list;
	private final Dialog dialog;

	PickerItemClickListener(MultiChoiceButton list, Dialog dialog) {
		this.list = list;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// Single mode closes the picker on any tap; multi mode keeps it open so several items can
		// be toggled.
		if (!list.multiSelectMode) {
			dialog.dismiss();
			list.setSelection(position);
		}
		else {
			// SelectionAdapter.getView sets this holder as the tag of every row it inflates.
			ItemViewHolder holder = (ItemViewHolder) view.getTag();

			Checkable checkBox = holder.checkBox;
			checkBox.setChecked(!checkBox.isChecked());
			// Flags are indexed by adapter position, so selectedFlags needs an entry for every
			// item.
			list.selectedFlags[position] = checkBox.isChecked();
		}
	}
}

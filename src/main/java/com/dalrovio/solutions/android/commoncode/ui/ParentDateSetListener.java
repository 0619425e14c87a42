/*
 * Passes the date picked in a DatePickerDialog to the owning DatePickerButton, with the zero-based
 * month left unchanged.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ParentDateSetListener implements DatePickerDialog.OnDateSetListener {
	final DatePickerButton parent;
	ParentDateSetListener(DatePickerButton parent) {
		this.parent = parent;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, 
			int dayOfMonth) {		
			parent.setDate(year, monthOfYear, dayOfMonth);
	}
}

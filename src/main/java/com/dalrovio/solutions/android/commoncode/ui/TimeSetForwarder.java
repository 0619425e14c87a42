/*
 * Receives the time picked in the dialog and stores it on the owning button first, which updates
 * its text. It then passes the same values to each added listener, in the order they were added.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class TimeSetForwarder implements TimePickerDialog.OnTimeSetListener {
    final TimePickerButton owner;

    TimeSetForwarder(TimePickerButton owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        owner.setTime(hourOfDay, minute);
        for (Object obj : owner.listeners) {
            TimePickerDialog.OnTimeSetListener listener = (TimePickerDialog.OnTimeSetListener) obj;
            listener.onTimeSet(view, hourOfDay, minute);
        }
    }
}

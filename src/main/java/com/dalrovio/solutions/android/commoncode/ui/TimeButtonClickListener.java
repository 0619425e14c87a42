/*
 * Opens the owning button's time dialog through its showDialog call when the button is clicked.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.view.View;

class TimeButtonClickListener implements View.OnClickListener {
    final TimePickerButton button;

    TimeButtonClickListener(TimePickerButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.showDialog();
    }
}

/*
 * Shows a chosen hour and minute as button text and lets the user change them in a
 * TimePickerDialog. A click asks the host set by setDialogHost to show its dialog id, so that call
 * must come first. getDialog builds the dialog with a TimeSetForwarder, which writes the picked
 * time back through setTime and tells the added listeners. The format comes from the time_format
 * attribute or setTimeFormat, otherwise the locale's short time format. Hour and minute are kept
 * across state saves in a Bundle.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;

import com.dalrovio.solutions.android.Styleable;
import com.dalrovio.solutions.android.commoncode.licensing.Timestamp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TimePickerButton extends CustomButton {

    private String timeFormat;

    private DateFormat dateFormat;

    private int hour, minute;

    private boolean is24Hour;

    private Activity activity;

    private int dialogId;
    List listeners = new ArrayList();

    public TimePickerButton(Context context) {
        super(context);
        initViews();
    }

    public TimePickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be loaded before initViews, because it picks the format from
        // timeFormat.
        loadAttributes(attrs);
        initViews();
    }

    @Override
    protected void loadAttributes(AttributeSet attrs) {
        super.loadAttributes(attrs);
        TypedArray typedArr = getContext().obtainStyledAttributes(attrs, Styleable.CustomButton_TimePickerButton);

        // Only attributes set in the XML are visited, and time_format is the only one read.
        for (int i = 0; i < typedArr.getIndexCount(); i++) {
            switch (typedArr.getIndex(i)) {
                case Styleable.CustomButton_TimePickerButton_time_format:
                    timeFormat = typedArr.getString(typedArr.getIndex(i));
                    break;
            }
        }
        typedArr.recycle();

    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
        // The new format takes effect at the next setTime; the text already shown is kept.
        this.dateFormat = new SimpleDateFormat(timeFormat);
    }

    protected void initViews() {
        if (timeFormat == null) {
            this.dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        } else {
            this.dateFormat = new SimpleDateFormat(timeFormat);
        }

        // In the layout editor a fixed 3:45 is shown and no click listener is set.
        if (this.isInEditMode()) {
            setTime(3, 45);
        } else {
            setOnClickListener(new TimeButtonClickListener(this));
        }
    }

    public Dialog getDialog() {
        // The dialog opens at the stored time, so each new dialog shows the last time picked.
        TimePickerDialog dialog = new TimePickerDialog(getContext(), new TimeSetForwarder(this), hour, minute, is24Hour);
        dialog.updateTime(hour, minute);
        return dialog;
    }

    /**
     * Resets a dialog from getDialog to the stored time; it must be a TimePickerDialog or the cast
     * fails.
     */
    public void updateDialog(Dialog dialog) {
        ((TimePickerDialog) dialog).updateTime(hour, minute);
    }

    public void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        setText(dateFormat.format(new Timestamp(0, 0, 0, hour, minute, 0).toDate()));
    }

    /**
     * @return hour, in 24-hour format from 0 to 23
     */
    public int getHour() {
        return hour;
    }

    /**
     * @return minute, from 0 to 59
     */
    public int getMinute() {
        return minute;
    }

    /**
     * Registers a listener that is told whenever a time is picked in the dialog.
     */
    public void addOnTimeSetListener(TimePickerDialog.OnTimeSetListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Reads the keys written by saveState; a missing key gives 0.
        setTime(savedInstanceState.getInt("hour"), savedInstanceState.getInt("minute"));
    }

    @Override
    protected Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putInt("hour", hour);
        bundle.putInt("minute", minute);
        return bundle;
    }

    protected void showDialog() {
        activity.showDialog(dialogId);
    }

    public void setDialogHost(Activity activity, int dialogId) {
        this.activity = activity;
        this.dialogId = dialogId;
    }
}

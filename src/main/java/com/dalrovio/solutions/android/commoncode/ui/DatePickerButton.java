package com.dalrovio.solutions.android.commoncode.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import com.dalrovio.solutions.android.Styleable;
import com.dalrovio.solutions.android.commoncode.licensing.Timestamp;

/**
 * Create a button to display and update a date. The default format is to show
 * the date in your current location's long format, but you can customize the
 * formatter, say to include the day of the week.
 * 
 * @xml.attr string dateFormatter The simple date formatter for this button.
 */
public class DatePickerButton extends CustomButton {
	private int dialogId;
	private Activity hostActivity;
	private DateFormat formatter;

	/*
	 * The date format and the date currently shown on this button.
	 */
	private String dateFormat;
	/**
	 * month is zero-based, the same as DatePickerDialog uses.
	 */
	private int year, month, day;

	/**
	 * Create a programmatic date button.
	 * 
	 * @param context
	 */
	public DatePickerButton(Context context) {
		super(context);
		if (!isInEditMode()) {
			initViews();
		}
	}

	/**
	 * Create a date button that is loaded from an XML document.
	 * 
	 * @param context
	 * @param attrs
	 */
	public DatePickerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			// The super constructor already applied the CustomButton attributes. dateFormat has to
			// be read here, before initViews builds the formatter from it.
			loadAttributes(attrs);
			initViews();
		}
	}

	@Override
	protected void loadAttributes(AttributeSet attrs) {
		super.loadAttributes(attrs);
		TypedArray array = getContext().obtainStyledAttributes(attrs,
				Styleable.CustomButton_DatePickerButton);
		for (int i = 0; i < array.getIndexCount(); i++) {
			int attribute = array.getIndex(i);
			switch (attribute) {
			case Styleable.CustomButton_DatePickerButton_date_format:
				dateFormat = array.getString(attribute);
				break;
			}
		}
		array.recycle();
	}

	/**
	 * Get the simple date format used in this button.
	 * 
	 * @return Return java.text.SimpleDateFormat in String format.
	 */
	public String getDateFormat() {
		return dateFormat;
	}

	/**
	 * Set the simple date format used to display a date.
	 * 
	 * @param format
	 *            The SimpleDateFormat pattern.
	 */
	public void setDateFormat(String format) {
		dateFormat = format;
		formatter = new SimpleDateFormat(format);
	}

	protected void initViews() {
		if (dateFormat == null) {
			// With no pattern, the locale's long date format is used.
			formatter = DateFormat.getDateInstance(DateFormat.LONG);
		} else {
			formatter = new SimpleDateFormat(dateFormat);
		}
		if (isInEditMode()) {
			setDate(1962, 0, 5);
		} else {
			setOnClickListener(new ParentClickListener(this));
		}
	}

	public Dialog getDialog() {
		// Before any setDate, year, month and day are all 0.
		DatePickerDialog result = new DatePickerDialog(getContext(),
				new ParentDateSetListener(this), year, month, day);
		result.updateDate(year, month, day);
		return result;
	}

	/**
	 * Call from onPrepareDialog so a reused dialog shows the current date.
	 */
	public void updateDialog(Dialog dialog) {
		((DatePickerDialog) dialog).updateDate(year, month, day);
	}

	/**
	 * Change the date on this button.
	 * 
	 * @param p_year
	 *                the full year.
	 * @param p_month
	 *                the zero-based month.
	 * @param p_day
	 *                the day of the month.
	 */
	public void setDate(int p_year, int p_month, int p_day) {
		year = p_year;
		month = p_month;
		day = p_day;
		// Timestamp takes a one-based month while the fields keep it zero-based, so p_month 0
		// becomes 1. formatter must already exist, so this fails before initViews has run.
		this.setText(formatter.format(new Timestamp(p_year, p_month + 1, p_day)
				.toDate()));
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	/*
	 * ---------------------------------------- ---------------------------------------- 
	 * The following code integrates this class with the alert dialog event.
	 * ----------------------------------------
	 * ----------------------------------------
	 */

	@Override
	protected void restoreState(Bundle state) {
		// Goes through setDate so the button text is reformatted from the restored values.
		setDate(state.getInt("year"), state.getInt("month"),
				state.getInt("day"));
	}

	@Override
	protected Bundle saveState() {
		Bundle result = new Bundle();
		result.putInt("year", year);
		result.putInt("month", month);
		result.putInt("day", day);
		return result;
	}

	protected void showDialog() {
		// attachToActivity must be called first, or hostActivity is null.
		hostActivity.showDialog(dialogId);
	}

	/**
	 * When a user clicks on this button, this class will ask that activity to
	 * automatically build a dialog from the information found here.
	 * 
	 * Note: The Activity should override onPrepareDialog(int, Dialog, Bundle),
	 * and call this object's updateDialog method there.
	 * 
	 * @param hostActivity
	 *            The activity that hosts this button.
	 * @param dialogId
	 *            Any ID for the dialog that is not used by the activity.
	 */
	public void attachToActivity(Activity hostActivity, int dialogId) {
		this.hostActivity = hostActivity;
		this.dialogId = dialogId;
	}
}

/*
 * An ArrayAdapter on the platform's simple spinner item layout that sets a fixed text size on each
 * row it hands out.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Use this class to automatically apply a text size to an array adapter.
 *
 */
public class TextSizeSpinnerAdapter extends ArrayAdapter {
	private int textSize;
	
	public TextSizeSpinnerAdapter(Context context, int textSize) {
		super(context, android.R.layout.simple_spinner_item);
		this.textSize = textSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView item = (TextView) super.getView(position, convertView, parent);
		// TextView.setTextSize with a number uses scaled pixels. Dropdown rows come from
		// getDropDownView, which this code does not change.
		item.setTextSize(textSize);
		return item;
	}
}

/*
 * Makes separately placed RadioButtons act as one group. Each registered button reports its check
 * changes here, and a newly checked button unchecks every other registered one.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class RadioGroupManager implements CompoundButton.OnCheckedChangeListener {

	private List buttons = new ArrayList();
	public void register(RadioButton button) {
		buttons.add(button);
		button.setOnCheckedChangeListener(this);
	}
	@Override
	public void onCheckedChanged(CompoundButton selected,
			boolean isChecked) {
		if (isChecked) {
			for (CompoundButton radio : (List<CompoundButton>)buttons) {
				if (radio != selected) {
					// Unchecking fires this listener again with isChecked false, which does
					// nothing, so the calls do not loop.
					radio.setChecked(false);
				}
			}
		}
	}
}

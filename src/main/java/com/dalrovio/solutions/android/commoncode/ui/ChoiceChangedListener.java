/*
 * Callback that a ChoiceGroup calls with itself each time a notifying selection is applied.
 */
package com.dalrovio.solutions.android.commoncode.ui;

public interface ChoiceChangedListener {

	void onChoiceChanged(ChoiceGroup group);
}

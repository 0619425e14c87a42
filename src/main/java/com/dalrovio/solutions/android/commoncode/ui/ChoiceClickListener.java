/*
 * Click handler for one choice. It keeps the choice's index in the choices, not its child-view
 * position, and selects that index on tap.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener {
    private final int index;
    final ChoiceGroup choiceGroup;

    ChoiceClickListener(ChoiceGroup choiceGroup, int index){
        this.choiceGroup=choiceGroup;
        this.index=index;
    }
    
	public void onClick(View v) {
		choiceGroup.setSelection(index);
	}
}

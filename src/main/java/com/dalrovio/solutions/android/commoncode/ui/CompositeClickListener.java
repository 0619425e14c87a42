/*
 * Fan-out listener: one instance can be registered as a view click listener, a compound-button
 * checked-change listener and a radio-group checked-change listener. It forwards each event to
 * every listener added for that kind, in the order they were added. Each of the three lists is
 * created on its first add, so an event with no listeners of its kind does nothing.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompositeClickListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, android.widget.RadioGroup.OnCheckedChangeListener {

	private List checkedListeners;
	private List radioListeners;
	private List clickListeners;
	
	public void addClickListener(View.OnClickListener listener) {
		if (clickListeners==null) {
			clickListeners=new ArrayList();
		}
		// Duplicates are kept, so a listener added twice is called twice per event.
		clickListeners.add(listener);
	}
	
	public void addCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		if (checkedListeners==null) {
			checkedListeners=new ArrayList();
		}
		checkedListeners.add(listener);
	}

	public void addRadioCheckedChangeListener(android.widget.RadioGroup.OnCheckedChangeListener listener) {
		if (radioListeners==null) {
			radioListeners=new ArrayList();
		}
		radioListeners.add(listener);
	}

	@Override
	public void onClick(View v) {
		if (clickListeners==null) return;
		// Iterates the live list, so a listener must not add listeners during dispatch, or the
		// iterator throws ConcurrentModificationException.
		for (Iterator it=clickListeners.iterator(); it.hasNext();) {
			View.OnClickListener listener=(View.OnClickListener) it.next();
			listener.onClick(v);
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (this.checkedListeners==null) return;
		for (Iterator it=checkedListeners.iterator(); it.hasNext();) {
			CompoundButton.OnCheckedChangeListener listener=(CompoundButton.OnCheckedChangeListener) it.next();
			listener.onCheckedChanged(buttonView, isChecked);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (radioListeners==null) return;
		for (Iterator it=radioListeners.iterator(); it.hasNext();) {
			android.widget.RadioGroup.OnCheckedChangeListener listener=(android.widget.RadioGroup.OnCheckedChangeListener) it.next();
			listener.onCheckedChanged(group, checkedId);
		}
	}
}

/*
 * A TabHost that sends every selection, including setCurrentTab, through selectTab, where a
 * handler registered for that index may redirect it. interceptTab can send the selection to
 * another index before any switch happens. onTabSelected runs after the switch and can redirect
 * again. For example, if tab 2's handler intercepts to 0 and tab 0 has no handler, the host simply
 * shows tab 0.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

/**
 * A custom tab handler that allows an interface class to control multiple
 * events when a tab is selected.
 */
public class CustomTabHost extends TabHost {
	/**
	 * Keys are autoboxed Integer tab indices, matching the boxed index in selectTab's get call.
	 */
	Map tabHandlers = new HashMap();
	
	public CustomTabHost(Context context) {
		super(context);
	}

	public CustomTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setCurrentTab(int index) {
		selectTab(index, null);
	}

	public void selectTab(int index, Bundle data) {
		TabSelectionHandler handler = (TabSelectionHandler) tabHandlers
				.get(index);
		if (handler == null) {
			super.setCurrentTab(index);
		} else {
			int target = handler.interceptTab(this, data, index);
			if (target == index) {
				super.setCurrentTab(index);
				target = handler.onTabSelected(this, data, index);
				if (target != index) {
					selectTab(target, data);
				}
			} else {
				selectTab(target, data);
			}
		}
	}

	public void setTabHandler(int tabIndex, TabSelectionHandler p_handler) {
		tabHandlers.put(tabIndex, p_handler);
	}
}

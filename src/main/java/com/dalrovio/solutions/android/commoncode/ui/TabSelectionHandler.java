package com.dalrovio.solutions.android.commoncode.ui;

import android.os.Bundle;

/**
 * A mechanism for intercepting a tab's selection behavior.
 */
public interface TabSelectionHandler {
	/**
	 * Determine what tab should be selected.
	 * 
	 * @param tabHost
	 *                The host window that contains this tab.
	 * @param data
	 *                Arguments for the tab selection response.
	 * @param tabIndex
	 *                The selected tab's default index.
	 * @return 
	 *                The final tab selection.
	 */
	public int interceptTab(CustomTabHost tabHost, Bundle data, int tabIndex);

	/**
	 * Called after the tab has been switched. Returning a different index makes the host select
	 * that tab next.
	 */
	public int onTabSelected(CustomTabHost tabHost, Bundle data, int tabIndex);
}

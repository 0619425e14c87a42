/*
 * On every tab switch, reloads the existing tabs affected by the shared WordStore change flags,
 * then clears the flags. An index change reloads all three tabs; a favorites change alone reloads
 * only recents.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
	final MainActivity activity;
	
	MainTabChangeListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTabChanged(final String tabId) {
		if (WordStore.indexChanged) {
			if (activity.indexTab != null) {
				activity.indexTab.reload();
			}
			
			if (activity.favoritesTab != null) {
				activity.favoritesTab.reload();
			}
		}
				
		if (WordStore.indexChanged || WordStore.favoritesChanged) {
			if (activity.recentTab != null) {
				activity.recentTab.reload();
			}
			
			// Cleared only here, so a change stays pending until the next tab switch.
			WordStore.indexChanged = false;
			WordStore.favoritesChanged = false;
		}
	}
}

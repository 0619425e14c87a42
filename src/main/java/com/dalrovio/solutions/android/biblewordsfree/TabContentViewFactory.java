/*
 * Gives a tab host one prebuilt view as tab content and returns that same view for every tag; the
 * activity is only stored.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;
import android.widget.TabHost;

class TabContentViewFactory implements TabHost.TabContentFactory {
	final MainActivity activity;
	private final View contentView;
	TabContentViewFactory(MainActivity activity, View contentView) {
		this.activity = activity;
		this.contentView = contentView;
	}

	@Override
	public View createTabContent(String tag) {
		return contentView;
	}
}

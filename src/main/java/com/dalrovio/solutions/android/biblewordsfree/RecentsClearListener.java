package com.dalrovio.solutions.android.biblewordsfree;

import android.view.View;

import com.dalrovio.solutions.android.commoncode.parcelable.MethodDescriptor;

class RecentsClearListener implements View.OnClickListener {
	RecentsClearListener(RecentsPanel recentsPanel) {
		panel = recentsPanel;
	}

	final RecentsPanel panel;

	@Override
	public void onClick(View view) {
		// The string must match MainActivity.clearRecents, the method handed to the confirm
		// dialog, which clears through RecentsPanel.clearRecents.
		panel.activity.dialogs.showActionDialog("Clear all Recent?", new MethodDescriptor("clearRecents"), null);
	}
}

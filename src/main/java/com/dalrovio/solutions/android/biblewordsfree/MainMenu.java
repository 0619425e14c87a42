/*
 * Wires four menu views of an activity to listeners that all share one MainMenu, which turns each
 * click into starting MainActivity or showing a toast. The favorites and recents paths pass the
 * list to show, flags for sorting and search, and a position.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

public class MainMenu {
	private Activity activity;
	private MainMenu(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * The activity's layout must already be set, because each view is looked up by id and a null
	 * result fails on setOnClickListener.
	 */
	public static void setupMenu(Activity activity) {
		MainMenu menu = new MainMenu(activity);
		activity.findViewById(R.id.index_menu).setOnClickListener(
			new IndexMenuListener(menu));
		activity.findViewById(R.id.favorites_menu).setOnClickListener(
			new FavoritesMenuListener(menu));
		activity.findViewById(R.id.recents_menu).setOnClickListener(
			new RecentsMenuListener(menu));
		activity.findViewById(R.id.more_menu).setOnClickListener(
			new MoreMenuListener(menu));
	}
	
	final void openIndex() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
	}
	
	final void openFavorites() {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("sorted", true);
		intent.putExtra("searchable", true);
		intent.putExtra("words", WordStore.wordSource.getFavorites());
		intent.putExtra("currentPosition", 1);
		activity.startActivity (intent);
	}
	
	/**
	 * Recents keep their stored order and are not searchable, unlike favorites, and pass position
	 * 2 instead of 1.
	 */
	final void openRecents() {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("sorted", false);
		intent.putExtra("searchable", false);
		intent.putExtra("words", WordStore.wordSource.getRecents());
		intent.putExtra("currentPosition", 2);
		activity.startActivity (intent);
	}

	final void showMore() {
		Toast.makeText(activity, "More", Toast.LENGTH_SHORT).show();
	}
}

/*
 * Supplies a four-entry menu of labels and icons to an adapter view and handles its item clicks. A
 * click on a new entry either starts MainActivity without animation and with the extras that entry
 * needs, or, for the last entry, shows a toast and marks it selected locally. Drawing the
 * selection is lazy: markSelected flags entries for redraw, and getView repaints a flagged entry's
 * background once and then clears its flag.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class MenuAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {
	private LayoutInflater inflater;
	private static final int menuItemLayout = R.layout.menu_item;
	private String[] labels = {"Index", "Favorites", "Recents", "More"};
	/**
	 * -1 means no entry is selected; onItemClick ignores clicks on the selected position.
	 */
	private int selectedPosition = -1;
	/**
	 * One flag per entry, sized to match the four labels and icons; getView clears a flag after
	 * repainting that entry.
	 */
	private boolean[] redrawNeeded = new boolean[4];
	private int[] icons = {R.drawable.search32, R.drawable.btn_star_big_on,
		R.drawable.history32, android.R.drawable.ic_btn_speak_now};
	
	private Activity activity;
	
	@Override
	public Object getItem(int position) {
			return labelAt(position);
	}

	public MenuAdapter(Activity activity) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count comes from the icon array, so labels, icons and redrawNeeded must keep the
		// same length.
		return icons.length;
	}
	
	public String labelAt(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		// Rejects positions outside 0 to count-1, so an entry's id is its position.
		if (position >= getCount() || position < 0) {
			throw new IndexOutOfBoundsException("You cannot access position " + position + ", max = " + getCount());
		}

		return position;
	}
	
	 /**
     * Marks every item for redrawing and records the specified position as
     * the selected one (a position less than 0 means none is selected).
     * @param position The index that should be selected or -1 if none should be.
     */
    public void markSelected(int position) {
    	if (position >= 0) {
	    	redrawNeeded[position] = true;
    	}
		if (selectedPosition >= 0) {
			redrawNeeded[selectedPosition] = true;
		}
		// The loop flags all four entries, which covers the old and new positions too; for example
		// markSelected(3) after position 1 leaves every entry flagged and selectedPosition at 3.
		for (int index = 0; index < 4; index++) {
	    	redrawNeeded[index] = true;
		}
    	selectedPosition = position;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItemHolder holder;		
		// A fresh view caches its text and image views in a holder stored as its tag, so recycled
		// views skip the lookups.
		if (convertView == null) {
			convertView = inflater.inflate(menuItemLayout, null);
			
			holder = new MenuItemHolder(this); 
			holder.label = (TextView) convertView.findViewById(R.id.menu_text);
			holder.icon = (ImageView) convertView.findViewById(R.id.menu_image);
			convertView.setTag(holder);
			if (position == selectedPosition) {
				convertView.setBackgroundResource(R.color.small_text_blue);
			} 
		} else {
			holder = (MenuItemHolder) convertView.getTag();
		}
		
		holder.label.setText(labels[position]);
		holder.icon.setImageResource(icons[position]);
		
		// Only flagged entries get their background reset, so a recycled view that is not flagged
		// keeps whatever background it last had.
		if (redrawNeeded[position]) {
			highlight(convertView, position == selectedPosition);
			redrawNeeded[position] = false;
		}
		return convertView;
	}

	/**
	 * Sets the background of an item according to its selection status.
	 * @param item The view of the item to change selection status
	 * @param makeSelected true to select the item, and false otherwise
	 */
	private void highlight(View item, boolean makeSelected) {
		if (makeSelected) {
			item.setBackgroundResource(R.color.small_text_blue);
		} else {
			item.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Clicking the selected entry does nothing; positions other than 0 to 3 fall through with
		// no action.
		if (position == selectedPosition) {
			return;
		}
	
		if (position == 0) {
			openIndex();
		} else if (position == 1) {
			openFavorites();
		} else if (position == 2) {
			openRecents();
		} else if (position == 3) {
			showMore();
		}
	}

	private void openIndex() {
		Intent intent = new Intent(activity, MainActivity.class);
		// setFlags replaces any other flags, leaving only the one that turns off the transition;
		// position 0 is passed as the extra.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtra("currentPosition", 0);
		activity.startActivity (intent);
	}
	private void openFavorites() {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("sorted", true);
		intent.putExtra("searchable", true);
		intent.putExtra("words", WordStore.wordSource.getFavorites());
		intent.putExtra("currentPosition", 1);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		activity.startActivity (intent);
	}
	private void openRecents() {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("sorted", false);
		intent.putExtra("searchable", false);
		intent.putExtra("words", WordStore.wordSource.getRecents());
		intent.putExtra("currentPosition", 2);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		activity.startActivity (intent);
	}

	/**
	 * No activity is started for this entry, so the selection is updated here and the list is
	 * redrawn to show it.
	 */
	private void showMore() {
		Toast.makeText(activity, "More", Toast.LENGTH_SHORT).show();
		markSelected(3);
		notifyDataSetChanged();
	}
}

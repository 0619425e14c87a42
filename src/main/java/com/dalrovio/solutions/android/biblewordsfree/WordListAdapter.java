/*
 * List adapter that reads rows straight from the panel's filteredWords, so the panel must call
 * notifyDataSetChanged whenever it replaces that array. Rows reuse their views through
 * WordListViewHolder tags and show the title-cased word with a star that shows favorite status.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class WordListAdapter extends BaseAdapter {
	public WordListAdapter(WordListPanel wordListPanel, Context context) {
		this.panel = wordListPanel;
		inflater = LayoutInflater.from(context);
	}

	final WordListPanel panel;
	private LayoutInflater inflater;
	final static int layoutId = Layout.wordlist_item;

	@Override
	public int getCount() {
		return panel.filteredWords.length;
	}

	@Override
	public Object getItem(int position) {
		return getWord(position);
	}

	public String getWord(int position) {
		return panel.filteredWords[position];
	}

	@Override
	public long getItemId(int position) {
		// Only positions 0 to count-1 are valid: with three filtered words, position 3 throws. The
		// id is the position, so ids shift when the filter changes.
		if (position >= getCount() || position < 0) {
			throw new IndexOutOfBoundsException("You cannot access position " + position + ", max = " + getCount());
		}
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WordListViewHolder viewHolder;
		if (convertView == null) {
			// Inflated without a parent, so the row root's XML layout params are not applied.
			convertView = inflater.inflate(layoutId, null);
			viewHolder = new WordListViewHolder(this);
			viewHolder.word = (TextView) convertView.findViewById(Id.word_item);
			viewHolder.favoriteMarker = (ImageView) convertView.findViewById(Id.favorite_marker);
			// Storing the holder as the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(viewHolder);
		} else { // found an existing convert view
			viewHolder = (WordListViewHolder) convertView.getTag();
		}

		viewHolder.word.setText(WordStore.toTitleCase(panel.filteredWords[position]));
		// The flag is read from the word source on every bind, because a recycled holder still
		// holds the previous row's value.
		viewHolder.favorite = WordStore.wordSource.isFavorite(panel.filteredWords[position]);
		viewHolder.favoriteMarker.setImageResource(viewHolder.favorite ? R.drawable.btn_star_big_on
				: R.drawable.btn_star_big_empty2);
		// A new listener captures this bind's holder and position; the listener left on a recycled
		// view would still point at its earlier position.
		viewHolder.favoriteMarker.setOnClickListener(new FavoriteToggleListener(this, viewHolder, position));
		return convertView;
	}
}

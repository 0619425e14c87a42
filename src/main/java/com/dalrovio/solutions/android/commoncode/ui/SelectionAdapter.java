/*
 * Feeds the picker's rows from the owning button's items, using each position as the row id. Every
 * row shows its item text and, where the layout has a checkable view, that item's selected flag,
 * reusing views through a holder kept in each row's tag.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * Basic adapter used by the {@link MultiChoiceButton}.
 */
class SelectionAdapter extends BaseAdapter {

	final MultiChoiceButton list;
	int itemLayout;
	private LayoutInflater inflater;

	public SelectionAdapter(MultiChoiceButton list, Context context) {
		this.list = list;
		itemLayout = list.itemResId;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.items.size();
	}

	public String getItemText(int position) {
		return list.items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a position outside 0 to count minus one has no id and throws.
		if  (position >= getCount() || position < 0)
			throw new IndexOutOfBoundsException("You cannot access position " + position + ", max = " + getCount());

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;

		// A new row is inflated and searched once; a recycled row already carries its holder.
		if (convertView == null) {
			convertView = inflater.inflate(itemLayout, null);
			holder = new ItemViewHolder(list);

			holder.textView = (TextView)convertView.findViewById(list.headerResId);
			holder.checkBox = (Checkable)convertView.findViewById(list.checkableResId);

			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		holder.textView.setText(list.items.get(position));

		// A layout without the checkable view leaves this null, so it shows text only.
		if (holder.checkBox != null)
			holder.checkBox.setChecked(list.selectedFlags[position]);
		return convertView;
	}
}

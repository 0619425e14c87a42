/*
 * Feeds a SelectionSpinnerDialog's items to a ListView, reading the items, flags and layout ids
 * straight from the dialog, so changes there show up after notifyDataSetChanged. Rows are
 * recycled, each with a ViewHolder stored in its tag.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.TextView;

class SpinnerAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final SelectionSpinnerDialog parent;
	public SpinnerAdapter(SelectionSpinnerDialog parent,
			Context context) {
		this.parent = parent;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return parent.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	public String getItemText(int position) {
		return (String)parent.items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position itself serves as the id; a position outside 0 to count - 1 throws.
		if (position >= this.getCount() ||
			position < 0) {
			throw new IndexOutOfBoundsException("You cannot access " +
				"position " + position + ", max = " + this.getCount());
		}
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when there is no view to recycle; the holder goes into the tag,
		// where getView and item clicks read it back.
		if (convertView == null) {
			convertView = inflater.inflate(this.parent.itemLayout, 
					null);
			holder = new ViewHolder(this.parent);
			holder.textView = (TextView)convertView
				.findViewById(this.parent.textId);
			// The checkbox is only looked up in multi mode, so single-mode rows keep a null
			// checkable and skip the check update below.
			if (this.parent.multiSelect) {
				holder.checkable = (Checkable)convertView.
					findViewById(this.parent.checkId);
			}
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		holder.textView.setText((String)this.parent.items.get(position));
		if (holder.checkable != null) {
			// Each row's check mirrors selected[position], so recycled rows never keep a stale
			// state.
			holder.checkable.setChecked(this.parent.selected[position]);
		}
		return convertView;
	}
}

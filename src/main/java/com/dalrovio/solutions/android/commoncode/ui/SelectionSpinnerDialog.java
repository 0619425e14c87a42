/*
 * Makes a plain TextView act as a spinner. A tap asks the activity to show a dialog whose ListView
 * is fed by SpinnerAdapter. In single mode, a row tap closes the dialog and selects that row, and
 * the single-selection listeners are told. In multi mode, a row tap toggles its flag in selected;
 * OK refreshes the text and notifies the multi-selection listeners, while Cancel only closes the
 * dialog. The text view shows the summary and, because it keeps its text across restores,
 * restoreState parses it back into flags. The helper listeners and the adapter read items,
 * selected and the layout ids directly.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrovio.solutions.android.Ids;
import com.dalrovio.solutions.android.Layouts;
import com.dalrovio.solutions.android.commoncode.parcelable.MethodDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectionSpinnerDialog extends BaseDialog {

	/**
	 * These package-private fields are read directly by SpinnerAdapter and the click listeners.
	 */
	boolean multiSelect;
	List items = new ArrayList();
	int itemLayout;
	int textId;
	int checkId;
	boolean[] selected;
	private SpinnerAdapter adapter;
	private TextView textView;
	private MethodDescriptor positiveAction, negativeAction;
	/**
	 * -1 means no single selection yet; getSelectedItem needs a real index.
	 */
	private int selectedIndex = -1;
	private List singleListeners = new ArrayList();
	private List multiListeners = new ArrayList();
	/**
	 * The two labels are also matched in restoreState, so they must be set before the text they
	 * produce is restored.
	 */
	private String noneText = "[None]";
	private String allText = "[All]";

	public SelectionSpinnerDialog(Activity activity,
			TextView view, int id, String[] items, boolean multiSelect) {
		this(activity, view, id, Arrays.asList(items), multiSelect);
	}

	/**
	 * Converts each element with toString; a null element throws NullPointerException.
	 */
	private static List toStringList(Object[] objects) {
		List list = new ArrayList(objects.length);
		for (Object object : objects) {
			list.add(object.toString());
		}
		return list;
	}
	
	/**
	 * Returns a new list holding the toString of each element of the given list.
	 */
	private static List copyAsStrings(List list) {
		List newList = new ArrayList(list.size());
		for (Object object : list) {
			newList.add(object.toString());
		}
		return newList;
	}

	public SelectionSpinnerDialog(Activity activity,
			TextView view, int id, Object[] items, boolean multiSelect) {
		this(activity, view, id, toStringList(items), multiSelect);
	}

	public SelectionSpinnerDialog(Activity activity,
			TextView view, int id, List items, boolean multiSelect) {
		super(activity, id, Layouts.spinner, false, false);
		textView = view;
		// A view that freezes its text saves it in instance state, and restoreState rebuilds the
		// selection from that text.
		view.setFreezesText(true);
		this.items.addAll(items);
		this.multiSelect = multiSelect;
		// In multi mode each row layout must contain a Checkable under checkId, which the adapter
		// and item clicks use.
		itemLayout = multiSelect ? Layouts.multi_spinner_item
				: Layouts.single_spinner_item;
		textId = Ids.text;
		checkId = Ids.check;
		// All flags start false, matching the noneText set on the next line.
		selected = new boolean[items.size()];
		view.setText(noneText);
        View.OnClickListener listener = new SpinnerClickListener(this, activity, id);
		view.setOnClickListener(listener);
		// Created here so selectAll and setSelectedItems can notify it before any dialog exists;
		// onDialogCreated replaces it.
		adapter = new SpinnerAdapter(this, activity);
	}

	@Override
	public void restoreState(Bundle args) {
		// Turns the summary text back into flags. noneText clears all and allText sets all; any
		// other text is split on ", ", so "b, c" selects b and c.
		try {
			String selectionList = textView.getText().toString();
			if (noneText.equals(selectionList)) {
				selectAll(false);
			}else if (allText.equals(selectionList)) {
				selectAll(true);
			}else if (selectionList != null) {
				List items = Arrays.asList(selectionList.split(", "));
				setSelectedItems((String[])items.toArray(new String[]{}));
			}
			positiveAction = args.getParcelable("positiveAction");
			negativeAction = args.getParcelable("negativeAction");
		}catch (Throwable t) {
			positiveAction = negativeAction = null;
			registerInternalListener();
		}
	}

	@Override
	protected void onDialogCreated(Dialog dialog) {
		ListView list = (ListView)dialog.findViewById(Ids.list);
		// Every dialog gets a fresh adapter bound to this object's items and flags.
		list.setOnItemClickListener(new SpinnerItemClickListener(this));
		adapter = new SpinnerAdapter(this, activity);
		list.setAdapter(adapter);
		((Button)dialog.findViewById(Ids.ok)).setOnClickListener(new 
				SpinnerOkListener(this));
		((Button)dialog.findViewById(Ids.cancel)).setOnClickListener(new 
				SpinnerCancelListener(this));
		// The OK/Cancel bar only shows in multi mode; in single mode a row tap confirms on its
		// own.
		dialog.findViewById(Ids.buttons).
			setVisibility(multiSelect ? 
					View.VISIBLE : View.GONE);
		super.onDialogCreated(dialog);
	}

	/**
	 * The flags reset to all false at the new size; the text view keeps its old text until the
	 * next refresh.
	 */
	public void setItems(List itemList) {
		items.clear();
		items.addAll(itemList);
		selected = new boolean[itemList.size()];
	}

	public void addSingleListener(SingleSelectionListener listener) {
		singleListeners.add(listener);
	}
	
	public boolean removeSingleListener(SingleSelectionListener listener) {
		return singleListeners.remove(listener);
	}
	
	public void addMultiListener(MultiSelectionListener listener) {
		multiListeners.add(listener);
	}
	
	public boolean removeMultiListener(MultiSelectionListener listener) {
		return multiListeners.remove(listener);
	}
	
	/**
	 * Listeners get the new and previous index; the previous index is -1 on the first selection.
	 */
	public void selectAndNotify(int position) {
		int oldPosition = selectedIndex;
		setSelectedIndex(position);
		for (SingleSelectionListener listener : (List<SingleSelectionListener>)singleListeners) {
			listener.onSelectionChanged(position, oldPosition);
		}
	}

	/**
	 * Refreshes the text, then hands each multi-selection listener the live flags array.
	 */
	final void confirmSelection() {
		refreshText();
		for (MultiSelectionListener listener : (List<MultiSelectionListener>)multiListeners) {
			listener.onSelectionChanged(selected);
		}
	}
	
	public String[] getSelectedItems() {
		List list = new ArrayList();
		for (int i=0; i<selected.length; i++) {
			if (selected[i]) {
				list.add((String)items.get(i));
			}
		}
		return (String[])list.toArray(new String[]{});
	}

	public String[] getItems() {
		return (String[])items.toArray(new String[]{});
	}

	/**
	 * The text set here is then recomputed by selectSingle through refreshText.
	 */
	public void setSelectedIndex(int position) {
		selectedIndex = position;
		textView.setText((String)items.get(position));
		selectSingle(position);
	}

	/**
	 * Keeps the caller's array itself, not a copy; refreshText indexes it by item position, so it
	 * needs at least one flag per item.
	 */
	public void setSelected(boolean[] newValues) {
		this.selected = newValues;
		refreshText();
	}
	
	/**
	 * Sets only the flag at index; an index outside the array leaves every flag false.
	 */
	public void selectSingle(int index) {
		selectedIndex = index;
		for (int i=0; i<selected.length; i++) {
			selected[i] = index == i;
		}
		refreshText();
	}

	/**
	 * Builds the summary text. With items [a, b, c] and flags [false, true, true] the text is "b,
	 * c". allText is only used in multi mode, so with one item selected in single mode the text is
	 * that item.
	 */
	private void refreshText() {
        StringBuffer spinnerTextBuffer = new StringBuffer();
        boolean someUnselected = false, someSelected = false;
        for (int i = 0; i < items.size(); i++) {
            if (selected[i] == true) {
                spinnerTextBuffer.append((String)items.get(i));
                spinnerTextBuffer.append(", ");
                someSelected = true;
            }else {
            	someUnselected = true;
            }
        }
        String text;
        if (!someSelected) {
        	text = noneText;
        }else if (multiSelect && !someUnselected) {
        	text = allText;
        }else {
        	text = spinnerTextBuffer.toString();
	        // Drops the trailing ", " left by the last appended item.
	        if (text.length() > 2) {        
	            text = text.substring(0, text.length() - 2);
	        }
        }
        textView.setText(text);
    }    

	public String getNoneText() {
		return noneText;
	}

	public void setNoneText(String noneText) {
		this.noneText = noneText;
	}

	public String getAllText() {
		return allText;
	}

	public void setAllText(String allText) {
		this.allText = allText;
	}

	private void selectAll(boolean value) {
		Arrays.fill(selected, value);
		// Notifies the adapter so an open list redraws its checkboxes.
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * The parameters are message, positive action and negative action; an action is only stored
	 * when it is non-null, so restoreState reads null for a missing one.
	 */
	@Override
	protected Bundle buildArgs(Object... params) {
		Bundle args = new Bundle();
		String msg = (String)params[0];
		positiveAction = (MethodDescriptor)params[1];
		if (positiveAction != null) {
			args.putParcelable("positiveAction", positiveAction);
		}
		negativeAction = (MethodDescriptor)params[2];
		if (negativeAction != null) {
			args.putParcelable("negativeAction", negativeAction);
		}
		args.putString("message", msg);
		return args;
	}

	public void selectItem(String item) {
		setSelectedItems(new String[]{item});
	}

	/**
	 * indexOf uses the first match; the bounds check skips an index past the end of a flags array
	 * shorter than items.
	 */
	public void setSelectedItems(String[] array) {
		Arrays.fill(selected, false);
		for (String s : array) {
			int index = items.indexOf(s);
			if (index >= 0 && index < selected.length) {
				selected[index] = true;
			}
		}
		adapter.notifyDataSetChanged();
		refreshText();
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}

	public String getSelectedItem() {
		// Throws while selectedIndex is still -1.
		return (String)items.get(selectedIndex);
	}
}

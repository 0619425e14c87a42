/*
 * A Spinner that replaces its dropdown with a multi-choice AlertDialog, which the bound activity
 * shows under dialogId. setItems installs the strings and listener and clears every flag. The
 * dialog's checkboxes write into the shared selected array as they are tapped. OK or cancel then
 * calls refreshSelection, which turns that array into the one-line summary the spinner shows and
 * passes the array to the listener. bindActivity and setItems must both run before the first click
 * or state restore, because performClick and refreshSelection use what they set.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiChoiceSpinner extends Spinner 
    implements DialogInterface.OnCancelListener, DialogInterface.OnMultiChoiceClickListener, DialogHost {
	private static final String ALL_LABEL = "[All]";
	private static final String NONE_LABEL = "[None]";
    /**
     * The items are strings, and selected holds one flag per item at the same index; initItems
     * sizes the two together.
     */
    private List items;
    private boolean[] selected;
    private String spinnerText;
    private SelectionListener listener;
    /**
     * Package-private so MultiChoiceOkListener can dismiss the dialog; both values are set only by
     * bindActivity.
     */
    Activity activity;
    int dialogId;
    /**
     * Cached dialog; null means getDialog builds a new one from the current items.
     */
    private AlertDialog dialog;
    private String title;
    private ArrayAdapter adapter;
    
    public MultiChoiceSpinner(Context context) {
        super(context);
    }
    
    public MultiChoiceSpinner(Context context, AttributeSet attrs) {
    	super(context, attrs);
    }
    
    public MultiChoiceSpinner(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    }

    @Override
    public void bindActivity(Activity activity, int dialogId) {
    	this.activity = activity;
    	this.dialogId = dialogId;
    }
    
    public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            selected[which] = true;
        } else {
            selected[which] = false;
        }
    }
    
    /**
     * Builds the summary from the flags. For items [a, b, c] with flags [true, false, true] it
     * gives "a, c", all true gives ALL_LABEL, and none true, including an empty list, gives
     * NONE_LABEL.
     */
    final void refreshSelection() {
        StringBuffer spinnerTextBuffer = new StringBuffer();
        boolean someUnselected = false, someSelected = false;
        for (int i = 0; i < items.size(); i++) {
            if (selected[i] == true) {
                spinnerTextBuffer.append((String) items.get(i));
                spinnerTextBuffer.append(", ");
                someSelected = true;
            }else {
            	someUnselected = true;
            }
        }

        if (!someSelected) {
        	spinnerText = NONE_LABEL;
        }else if (!someUnselected) {
        	spinnerText = ALL_LABEL;
        }else {
        	spinnerText = spinnerTextBuffer.toString();
	        // Drops the trailing ", " left by the last appended item.
	        if (spinnerText.length() > 2) {        
	            spinnerText = spinnerText.substring(0, spinnerText.length() - 2);
	        }
        }
        // A one-entry adapter makes the closed spinner display the summary as its only item.
        setAdapter(new ArrayAdapter(getContext(),
                android.R.layout.simple_spinner_item,
                new String[] {spinnerText}));

        // The listener gets the live array, not a copy, so changing it changes this spinner's
        // selection.
        listener.onSelectionChanged(selected);
    }    
    
	@Override
	public void onCancel(DialogInterface dialog) {
		// Checks toggled before the cancel were already written into selected by onClick, so a
		// cancel publishes them the same way OK does.
		refreshSelection();
	}
	
	@Override
	public Dialog getDialog() {
		// Built once and cached until setItems gives a new list.
		if (dialog == null) {
	        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
	        builder.setTitle(getPrompt());
	        // The selected array supplies the initial checked state of each row.
	        builder.setMultiChoiceItems(
	            (CharSequence[])items.toArray(
	                 new CharSequence[items.size()]), selected, this);
	        builder.setPositiveButton("OK", new MultiChoiceOkListener(this));
	        builder.setOnCancelListener(this);
	        dialog = builder.create();
		}
		return dialog;
	}

	@Override
	public void onDialogPrepared(Dialog dialog) {		
	}

    /**
     * Instead of the Spinner's own dropdown, asks the bound activity to show the dialog; returning
     * true marks the click as handled.
     */
    @Override
    public boolean performClick() {
    	activity.showDialog(dialogId);
        return true;
    }

    public void setItems(String[] items,
            SelectionListener listener) {
    	List list = new ArrayList();
    	// Copies the references into a new list, so later writes to the caller's array do not
    	// change items.
    	list.addAll(Arrays.asList(items));
    	initItems(list, listener);
    }
    
    private void initItems(List items,
            SelectionListener listener) {
        this.items = items;
        this.listener = listener;
        selected = new boolean[items.size()];
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }
        // A dialog built for the old list is dropped, here and in the activity that manages it.
        if (dialog != null && activity != null) {
            activity.removeDialog(dialogId);
        }
        dialog = null;

        // nothing is selected yet, so the spinner shows the "none" label
        adapter = new ArrayAdapter(getContext(),
                android.R.layout.simple_spinner_item,
                new String[] {NONE_LABEL});

        setAdapter(adapter);
    }
    
    @Override
    public void onRestoreInstanceState(Parcelable state) {
    	// Expects the Bundle built by onSaveInstanceState; if there is no "this" entry, only the
    	// Spinner's own state is restored.
    	Bundle bundle = (Bundle)state;
    	Bundle toRestore = (Bundle)bundle.getParcelable("this");
    	if (toRestore != null) {
    		restoreState(toRestore);
    	}
    	super.onRestoreInstanceState(bundle.getParcelable("super"));
    }
    
    @Override
    public Parcelable onSaveInstanceState() {
    	// Both states are stored in one Bundle under "super" and "this", which
    	// onRestoreInstanceState unwraps.
    	Bundle toSave = saveState();
    	Parcelable superState = super.onSaveInstanceState();
    	Bundle bundle = new Bundle();
    	bundle.putParcelable("super", superState);
    	bundle.putParcelable("this", toSave);
    	return bundle;
    }
    
    protected void restoreState(Bundle state) {
    	// The restored flags replace the array, and refreshSelection then recomputes spinnerText
    	// from them.
    	selected = state.getBooleanArray("selected");
    	spinnerText = state.getString("spinnerText");
    	refreshSelection();
    }
    
    protected Bundle saveState() {
    	Bundle state = new Bundle();
    	state.putBooleanArray("selected", selected);
    	state.putString("spinnerText", spinnerText);
    	return state;
    }
    
    public boolean[] getSelection() {
        // Returns a copy, so callers cannot change the internal flags through it.
        return selected.clone();
    }

    /**
     * Returns the checked strings in list order.
     */
    public String[] getSelectedItems() {
        List list = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            if (selected[i] == true) {
                list.add((String) items.get(i));
            }
        }        
        return (String[]) list.toArray(new String[0]);
    }

    public void setSelectedItems(String[] itemArray) {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }
        for (String element : itemArray) {
            // indexOf uses the first match, so strings not in the list are ignored and a duplicate
            // item only ever has its first copy selected.
            int i = items.indexOf(element);
            if (i >= 0) {
                selected[i] = true;
            }
        }
        // Called for its side effect of building the dialog if needed, so the list view below
        // exists.
        getDialog();
        ListView listView = dialog.getListView();
        for (int i = 0; i < listView.getCount(); i++) {
            // Syncs the dialog's checkboxes with the new flags, so it opens showing them.
            listView.setItemChecked(i, selected[i]);
        }
        refreshSelection();
    }    
}

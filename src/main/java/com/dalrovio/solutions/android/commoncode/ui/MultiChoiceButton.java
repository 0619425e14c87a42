/*
 * Button that shows a summary of the chosen items and opens a picker dialog when tapped. The host
 * calls attachToActivity, so a tap through OpenDialogClickListener asks the activity to show the
 * managed dialog under requestCode. getDialog builds that dialog from layout resource ids read in
 * loadAttributes, and the list's choice mode tells it whether several items may be chosen. Choices
 * live in selectedFlags, parallel to items, and each change ends in updateText, which writes the
 * comma-separated summary or the none or all label. SelectionCallback listeners hear single
 * selections along with the old index; OnCheckedArrayListener listeners receive the whole flag
 * array.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrovio.solutions.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiChoiceButton extends CustomButton {
	private static final String DEFAULT_NONE_TEXT = "[None]";
	private static final String DEFAULT_ALL_TEXT = "[All]";
	/**
	 * Item labels; selectedFlags holds one flag per entry at the same index.
	 */
	List<String> items = new ArrayList<String>();
    private Activity activity;
    private int requestCode;

	private int layoutResId;
    int itemResId;
    private int summaryResId;
    int checkableResId;
    private int listResId;
    private int doneButtonResId;
    private String noneLabel;
    private String allLabel;
    int themeResId;
    int headerResId;

	/**
	 * Last single selection; INVALID_POSITION (-1) until one is made.
	 */
	private int selectedIndex = AdapterView.INVALID_POSITION;
	private List selectionListeners = new ArrayList();
	private List multiSelectListeners = new ArrayList();
	/**
	 * Null until setValues runs, so selection methods need setValues first.
	 */
	boolean[] selectedFlags;
    /**
     * Set by getDialog from the list's choice mode; while it is false the all label is never
     * shown.
     */
    boolean multiSelectMode;
	
	public MultiChoiceButton(Context context) {
		super(context);
		initViews();
	}

	public MultiChoiceButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes load before initViews, so the first summary already uses any configured none
		// label.
		loadAttributes(attrs);
		initViews();
	}

    public void setItemLayout(int itemLayoutResId) {
    }

	public void setValues(List values) {
		this.items.clear();
		this.items.addAll(values);
		// Fresh flags, all false, sized to the new values; earlier selections are dropped.
		selectedFlags=new boolean[values.size()];
	}

	public void addSelectionListener(SelectionCallback listener) {
		this.selectionListeners.add(listener);
	}

	public boolean removeSelectionListener(SelectionCallback listener) {
		return this.selectionListeners.remove(listener);

	}

    public void addSelectionsListener(OnCheckedArrayListener listener) {
        this.multiSelectListeners.add(listener);
    }

    public boolean removeSelectionsListener(OnCheckedArrayListener listener) {
        return this.multiSelectListeners.remove(listener);

    }

	@Override
	protected void loadAttributes(AttributeSet attrs) {
		super.loadAttributes(attrs);
		
	    TypedArray array=getContext().obtainStyledAttributes(attrs, R.styleable.CustomButton_CustomButtonSpinner);
	    for (int i=0; i<array.getIndexCount(); i++) {
	    	int attr=array.getIndex(i);
	    	switch (attr) {
	    		case R.styleable.CustomButton_CustomButtonSpinner_dialog_layout_id:
	    			layoutResId=array.getResourceId(attr, 0);
	    			break;
	    		case R.styleable.CustomButton_CustomButtonSpinner_dialog_theme:
	    			// Read as a plain integer; 0 makes getDialog use the default dialog theme.
	    			themeResId=array.getInt(attr, 0);
	    			break;
	    		case R.styleable.CustomButton_CustomButtonSpinner_title_textview_id:
	    			summaryResId=array.getResourceId(attr, 0);
	    			break;
	    		case R.styleable.CustomButton_CustomButtonSpinner_listview_id:
	    			listResId=array.getResourceId(attr, 0);
	    			break;
	    		case R.styleable.CustomButton_CustomButtonSpinner_item_layout_id:
	    			itemResId=array.getResourceId(attr, 0);
	    			break;
	    		case R.styleable.CustomButton_CustomButtonSpinner_textview_id:
	    			headerResId=array.getResourceId(attr, 0);
	    			break;
	    		case R.styleable.CustomButton_CustomButtonSpinner_checkable_id:
	    			checkableResId=array.getResourceId(attr, 0);
	    			break;
	    		case R.styleable.CustomButton_CustomButtonSpinner_ok_button_id:
	    			doneButtonResId=array.getResourceId(attr, 0);
	    			break;
	    		case R.styleable.CustomButton_CustomButtonSpinner_none_string:
	    			this.noneLabel=array.getString(attr);
	    			break;
                case R.styleable.CustomButton_CustomButtonSpinner_all_string:
                    this.allLabel=array.getString(attr);
                    break;
	    	}
	    }
	    array.recycle();
	    // Fallback labels for when the layout supplies none.
	    if (noneLabel==null) {
	    	noneLabel=DEFAULT_NONE_TEXT;
	    }
	    if (allLabel==null) {
	        allLabel=DEFAULT_ALL_TEXT;
	    }
	}

	protected void initViews() {
		// In the layout editor no click listener is set, so the preview never opens a dialog.
		if (!this.isInEditMode()) {
			setOnClickListener(new OpenDialogClickListener(this));
		}
		this.notifySelectionsChanged();
	}

	/**
	 * Needs attachToActivity first, because the dialog is built on the stored activity. The layout
	 * must contain the list view; a missing done button is skipped.
	 */
	public Dialog getDialog() {
		Dialog dialog=null;
		if (themeResId != 0) {
			dialog = new Dialog(this.activity, themeResId);
		}
		else {
			dialog = new Dialog(this.activity);
		}
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		dialog.setContentView(this.layoutResId);
		ListView pickerList = (ListView) dialog.findViewById(this.listResId);
        // Recomputed each time the dialog is built, so the layout's choice mode decides whether a
        // full selection reads as the all label.
        multiSelectMode=pickerList.getChoiceMode()==AbsListView.CHOICE_MODE_MULTIPLE || pickerList.getChoiceMode()==AbsListView.CHOICE_MODE_MULTIPLE_MODAL;
		View doneButton = dialog.findViewById(doneButtonResId);
		if (doneButton!=null) {
		    // Done dismisses the dialog and reports the flags to the multi-select listeners.
		    doneButton.setOnClickListener(new DismissAndNotifyClickListener(this, dialog));
		}
		TextView summary=(TextView) dialog.findViewById(summaryResId);
	    final Checkable checkAll=(Checkable) dialog.findViewById(checkableResId);
		pickerList.setAdapter(new SelectionAdapter(this, this.activity));

		pickerList.setOnItemClickListener(new PickerItemClickListener(this, dialog));

		return dialog;
	}

	public void onDialogCreated(Dialog dialog) {
	}

	@Override
	protected void restoreState(Bundle state){
	    // Keys match saveState; the text is restored directly rather than rebuilt from the flags.
	    selectedFlags=state.getBooleanArray("selectedIndices");
        this.selectedIndex = state.getInt("selectedIndex");
        this.setText(state.getString("text"));
	}
	
	@Override
	protected Bundle saveState(){
	    Bundle state=new Bundle();
	    state.putBooleanArray("selectedIndices", selectedFlags);
	    state.putInt("selectedIndex", selectedIndex);
        state.putString("text", this.getText().toString());
        return state;
	}
	
	protected void showDialog() {
		// The request code is passed as the managed dialog id to Activity.showDialog.
		this.activity.showDialog(this.requestCode);
	}

    public void attachToActivity(Activity activity, int requestCode) {
        this.activity=activity;
        this.requestCode=requestCode;
    }

    public void setSelection(int index) {
		int oldSelection = this.selectedIndex;
		// Listeners get the new index first, then the previous one: (2, -1) for the first
		// selection of item 2.
		this.selectItem(index);
		for (Object listener : selectionListeners) {
			((SelectionCallback) listener).onItemsChanged(index, oldSelection);
		}

	}

    final void notifySelectionsChanged() {
        // Refreshes the text before listeners see the flags.
        updateText();
        for (Object listener : multiSelectListeners) {
            ((OnCheckedArrayListener) listener).onCheckedChanged(selectedFlags);
        }
    }

    public String[] getSelections() {
        List list=new ArrayList();
        // Keeps item order: with items A, B, C and flags false, true, true it returns B and C.
        for (int i = 0; i < selectedFlags.length; i++) {
            if (selectedFlags[i]) {
                list.add(items.get(i));
            }
        }
        return (String[]) list.toArray(new String[0]);
    }

	public void selectItem(int index) {
		this.selectedIndex = index;
		// selectOnly calls updateText, which replaces this text; with one flag set, the result is
		// the same label.
		this.setText(items.get(index));
        this.selectOnly(index);
	}

    public void setSelectedFlags(boolean[] flags) {
        // Keeps the caller's array rather than a copy, so later changes to it show up on the next
        // update.
        this.selectedFlags =flags;
        updateText();
    }

    public void selectOnly(int position) {
        this.selectedIndex = position;
        for (int i = 0; i < selectedFlags.length; i++) {
            // Exactly one flag ends true when position is in range; an out-of-range position
            // clears every flag.
            selectedFlags[i]=position == i ;
        }
        updateText();
    }

    private void updateText() {
        final StringBuffer label=new StringBuffer();
        boolean selected=false;
        boolean unselected=false;
        // With items A, B, C: flags true, false, true give "A, C"; all true give the all label in
        // multi-select mode and "A, B, C" otherwise; none true gives the none label.
        for (int i=0; i<items.size(); i++) {
            if (selectedFlags[i]) {
                String item=items.get(i);
                label.append(item);
                label.append(", ");
                selected=true;
            }
            else {
                unselected=true;
            }
        }
        String summary;
        if (!selected) {
            summary=noneLabel;
        }
        else {
            if (multiSelectMode && !unselected) {
                summary=allLabel;
            }
            else {
                summary=label.toString();
                // Drops the trailing comma and space left by the loop.
                if (summary.length()>2) {
                    summary=summary.substring(0, summary.length()-2);
                }
            }
        }
        this.setText(summary);
    }

    public String getNoneString() {
        return noneLabel;
    }
    
    public void setNoneString(String text) {
        this.noneLabel=text;
    }
    
    public String getAllString() {
        return allLabel;
    }
    
    public void setAllString(String text) {
        this.allLabel=text;
    }
    
	public void setSelections(String[] settings) {
        // Unknown names are ignored and a repeated name sets its flag once; selectedIndex is not
        // changed.
        Arrays.fill(this.selectedFlags, false);
		for (String setting : settings) {
			// indexOf finds the first match, so with duplicate labels only the earliest one is
			// marked.
			int index=items.indexOf(setting);
			if (index>=0 && index<selectedFlags.length) {
				this.selectedFlags[index]=true;
			}
		}
        this.updateText();
	}

	public int getSelectedItemPosition() {
		return this.selectedIndex;
	}
	
	public String getSelectedItem() {
		// Needs a selection; at INVALID_POSITION the list lookup throws.
		return items.get(this.selectedIndex);
	}
}

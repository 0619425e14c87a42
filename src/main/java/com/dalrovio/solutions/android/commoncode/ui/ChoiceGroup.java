/*
 * Horizontal row of tappable text items that works as a single-choice selector. Each constructor
 * sets the choices (the second one from layout attributes), then buildItems creates one
 * ChoiceItemView per choice, with optional divider views between them, and applies the stored
 * selection. A tap goes through ChoiceClickListener to setSelection, which repaints every item
 * with the normal colors, highlights the chosen one and calls each registered
 * ChoiceChangedListener. The selection index survives recreation in a Bundle written and read by
 * the instance-state methods.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrovio.solutions.android.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class ChoiceGroup  extends LinearLayout {
	
	/**
	 * Default selected background, used unless the selectedFillColor attribute replaces it.
	 */
	static final int highlightColor = Color.parseColor("#00AA00");
	/**
	 * Insertion-ordered with no duplicates: adding a listener twice registers it once, and
	 * listeners are called in the order they were first added.
	 */
	private LinkedHashSet listeners;
	/**
	 * Holds only the choice views, indexed like choices; divider views are not kept here, so they
	 * never get selection colors.
	 */
	private TextView[] items;
	/**
	 * Defaults for both constructors: no choices, a transparent background, textSize -1 keeps the
	 * TextView's own size, and the highlight is green.
	 */
	private String[] choices=new String[0];
	private String separator;
	/**
	 * Set when borderRounding is -1; each item then computes its own corner radius from its size
	 * while drawing.
	 */
	boolean round;
	private Integer backgroundColor=0;
	private Integer selectedBackgroundColor=highlightColor;
	private Integer selectedTextColor;
	private Integer textColor;
	/**
	 * -1 means no selection; an out-of-range value is stored but highlights nothing.
	 */
	int selectedIndex=-1;
	private int textSize=-1;
	/**
	 * Static, so the first group built with at least one choice captures the default text color
	 * for every group in the process.
	 */
	private static boolean colorsCaptured;
	private static int defaultTextColor;
	int cornerRadius;
	
	@SuppressLint("NewApi")
	public ChoiceGroup(final Context context) {
		super(context);
		// Must exist before buildItems runs, because its setSelection call notifies listeners.
		listeners=new LinkedHashSet();
		if (Build.VERSION.SDK_INT>Build.VERSION_CODES.GINGERBREAD_MR1) {
			this.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
		}
		
		buildItems();
	}
	
	@SuppressLint("NewApi")
	public ChoiceGroup(final Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		listeners=new LinkedHashSet();
		if (Build.VERSION.SDK_INT>Build.VERSION_CODES.GINGERBREAD_MR1) {
			this.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
		}
		
		// Sample choices for the layout editor preview.
		if (this.isInEditMode()) {
			choices=new String[]{"true","false"};
		}
		
		TypedArray a=context.obtainStyledAttributes(attributeSet, R.styleable.Choice);
		for (int i=0; i<a.getIndexCount(); i++) {
			// A value that fails to parse, such as an invalid color string, is skipped and the
			// field keeps its default.
			try {
				int attr=a.getIndex(i);
				switch (attr) {
					case R.styleable.Choice_options:
						final String options=a.getString(attr);
						if (options!=null) {
							// Choices are pipe-separated: "Yes|No|Maybe" gives three items.
							choices=options.split("\\|");
						}
						break;
					case R.styleable.Choice_selection:
						selectedIndex=a.getInt(attr, 0);
						break;
					case R.styleable.Choice_textSize:
						textSize=a.getInt(attr, 0);
						break;
					case R.styleable.Choice_fillColor:
						backgroundColor=Color.parseColor(a.getString(attr));
						break;
					case R.styleable.Choice_borderRounding:
						cornerRadius=a.getInt(attr, 0);
						// -1 marks a fully rounded, pill-shaped border; the actual radius is
						// worked out per item at draw time.
						if (cornerRadius==-1) {
							round=true;
						}
						break;
					case R.styleable.Choice_selectedFillColor:
						selectedBackgroundColor=Color.parseColor(a.getString(attr));
						break;
					case R.styleable.Choice_offTextColor:
						textColor=Color.parseColor(a.getString(attr));
						break;
					case R.styleable.Choice_onTextColor:
						selectedTextColor=Color.parseColor(a.getString(attr));
						break;
					case R.styleable.Choice_divider:
						separator=a.getString(attr);
						break;
				}
			}
			catch (Exception e) {
			}
		}
		a.recycle();
		
		buildItems();
	}

	public void addChoiceChangedListener(ChoiceChangedListener listener) {
		listeners.add(listener);
	}
	
	public void removeChoiceChangedListener(ChoiceChangedListener listener) {
		listeners.remove(listener);
	}
	
	public void clearChoiceChangedListeners() {
		listeners.clear();
	}
	
	public ChoiceChangedListener[] getChoiceChangedListeners() {
		// Returns a new array, so changing it does not change the registered set.
		return (ChoiceChangedListener[]) listeners.toArray(new ChoiceChangedListener[0]);
	}
	
	private void buildItems() {
		setOrientation(LinearLayout.HORIZONTAL);
		items=new ChoiceItemView[choices.length];
		for (int i = 0; i < choices.length; i++) {
			// Dividers go only between items: with choices "A|B" and divider "/" the children are
			// A, /, B, while items holds just A and B.
			if (separator!=null && i>0) {
				final TextView bullet=new ChoiceItemView(this, getContext());
				if (textSize>-1) bullet.setTextSize(textSize);
				bullet.setText(separator);
				addView(bullet);
			}
			final TextView textView=new ChoiceItemView(this, getContext());
			items[i]=textView;
			if (textSize>-1) textView.setTextSize(textSize);
			// Each label is padded with a space on both sides, so getSelectionText returns " A "
			// for choice "A".
			textView.setText(" "+choices[i]+" ");
			textView.setOnClickListener(new ChoiceClickListener(this, i));
			addView(textView);
		}
		if (!colorsCaptured && items.length>0) {
			defaultTextColor=items[0].getCurrentTextColor();
			colorsCaptured=true;
		}
		// Applies the initial selection, which also colors every item; it notifies listeners, but
		// none can be registered yet during construction.
		setSelection(selectedIndex);
	}
	
	private void applyColors() {
		for (TextView textView : items) {
			textView.setBackgroundColor(backgroundColor);
			if (textColor!=null){
			    textView.setTextColor(textColor);
			}
			else {
			    textView.setTextColor(defaultTextColor);
			}
		}
	}

	public int getSelection() {
		return selectedIndex;
	}
	
	public String getSelectionText() {
		// Needs a selection in range; with -1 the array access throws.
		return items[selectedIndex].getText().toString();
	}

	public void setSelection(int value) {
		selectIndex(value, true);
	}
	
	public void selectIndex(int value, boolean notify) {
		selectedIndex=value;
		// Resets all items first so the previously selected item loses its highlight.
		applyColors();
		if (value>=0 && value<choices.length) {
			items[value].setBackgroundColor(selectedBackgroundColor);
			if (selectedTextColor!=null){
			    items[value].setTextColor(selectedTextColor);
			}
			else {
			    // Without a configured selected text color, the chosen item's text is white.
			    items[value].setTextColor(Color.WHITE);
			}
		}
		if (notify) {
			notifyListeners();
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast relies on the state being the Bundle built by onSaveInstanceState; a missing
		// selection key gives -1.
		final Bundle bundle=(Bundle) state;
		final int selectedIndex=bundle.getInt("selection", -1);
		final Parcelable superState=bundle.getParcelable("super");
		super.onRestoreInstanceState(superState);
		// Restoring notifies listeners just as a tap does.
		setSelection(selectedIndex);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable superState=super.onSaveInstanceState();
		final Bundle bundle=new Bundle();
		bundle.putParcelable("super", superState);
		bundle.putInt("selection", selectedIndex);
		return bundle;
	}
	
	private void notifyListeners() {
		// A copy, so a listener may add or remove listeners while it is called.
		for (Iterator it=new ArrayList(listeners).iterator(); it.hasNext();) {
			final ChoiceChangedListener listener=(ChoiceChangedListener) it.next();
			listener.onChoiceChanged(this);
		}
	}
}

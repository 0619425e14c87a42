package com.dalrovio.solutions.android.commoncode.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Implement this class at the top level of any dialog that the activity wants
 * to preserve during the processing events life cycle.
 * 
 * Override the getDialog method to create the dialog you want to display.
 * 
 * Create the restoreState and saveState methods to cache variables in the
 * dialog. When this dialog is reconstructed, it will already have its views
 * populated.
 */
public abstract class ActivityDialogLayout extends LinearLayout implements DialogHost {
	private Activity hostActivity;
	private int dialogId;
	
	public ActivityDialogLayout(Context context) {
		super(context);
		// initViews runs inside this constructor, before any subclass field initializers have run.
		initViews();
	}
	
	public ActivityDialogLayout(Context context, AttributeSet attrs,
			int[] customAttributes) {
		super(context, attrs);
		// Attributes are applied before initViews so the views can use them.
		applyAttributes(context.obtainStyledAttributes(attrs, customAttributes));
		initViews();
	}

	protected abstract void applyAttributes(TypedArray attrs);
	protected abstract void initViews();
	/**
	 * Each implementation of an ActivityDialogLayout must implement this method to
	 * load any parameters from the bundle. These parameters must be a subset of
	 * the parameters loaded by the getDialog method that creates them.
	 */
	protected abstract void restoreState(Bundle state);

	@Override
	public abstract Dialog getDialog();
	
	/**
     * Bind an Activity to this dialog so that the showDialog method can work.
     *
     * @param activity
     *            The hosting activity.
     * @param dialogId
     *            The integer ID to assign to this dialog.
     */
	@Override
	public void bindActivity(Activity activity, int dialogId) {
		// showDialog needs this call first; hostActivity is null until then.
		hostActivity = activity;
		this.dialogId = dialogId;
	}

	/**
	 * Each implementation of an ActivityDialogLayout must implement this method
	 * to save the state of parameters that are internally defined within the
	 * dialog.
	 * 
	 * Remember to make the saved parameters a superset of the parameters needed
	 * by the getDialog method.
	 */
	protected abstract Bundle saveState();
	
	@Override
	public void onDialogPrepared(Dialog dialog) {
		//stub
	}

	@Override
	protected final void onRestoreInstanceState(Parcelable state) {
		Bundle savedState = (Bundle) state;
		// Keys must match onSaveInstanceState. The subclass state is restored before the parent's.
		Bundle toCache = savedState.getParcelable("this");
		if (toCache != null) {
			restoreState(toCache);
		}
		super.onRestoreInstanceState(savedState.getParcelable("super"));
	}

	@Override
	protected final Parcelable onSaveInstanceState() {
		// Final so subclasses save through saveState. The parent's state is nested under "super".
		Bundle myState = saveState();
		Parcelable parentState = super.onSaveInstanceState();
		Bundle toCache = new Bundle();
		toCache.putParcelable("super", parentState);
		toCache.putParcelable("this", myState);
		return toCache;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		// Goes through AndroidUtils.setEnabledRecursive instead of super.setEnabled.
		AndroidUtils.setEnabledRecursive(enabled, this);
	}

    /**
     * Show a dialog using the hosting activity's showDialog method. Dialogs
     * shown from a static dialog implementation should use this method
     * exclusively.
     */
	protected void showDialog() {
		// Uses the activity's managed-dialog id, so the activity builds the dialog for dialogId.
		hostActivity.showDialog(dialogId);
	}


}

package com.dalrovio.solutions.android.commoncode.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.dalrovio.solutions.android.commoncode.parcelable.MethodDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for dialogs built from a layout resource, either through an
 * {@link AlertDialog.Builder} or as a plain untitled {@link Dialog}.
 * Listeners added with {@link #addOnShowListener} are called when the dialog is shown.
 */
public abstract class BaseDialog implements DialogInterface.OnShowListener {

    /**
     * Base class for dialogs built from a layout resource, either through an AlertDialog.Builder
     * or as an untitled plain Dialog.
     */
    protected final Activity activity;
    private final int layoutId;
    protected Dialog dialog;
    /*
      Inflated in getDialog if alertStyle == true, or in createDialog if customLayout == true
	 */
    private View contentView;
    final int dialogId;

    /**
     * The four-argument constructor leaves customLayout at its default of true.
     */
    private boolean alertStyle = true, customLayout = true;

    List showListeners = new ArrayList();
    /**
     * One shared instance; registering it twice adds two entries, and each show removes only one.
     */
    private final DialogInterface.OnShowListener internalShowListener = new SelfRemovingShowListener(this);

    /**
     * @param context        the context, most likely, of your calling Activity
     * @param layoutId       the id to expand into a View
     * @param useAlertDialog build the dialog with an {@link AlertDialog.Builder}
     * @param customLayout   for a plain dialog, inflate the layout here rather than letting the dialog set it
     */
    public BaseDialog(Activity context, int dialogId, int layoutId, boolean useAlertDialog, boolean customLayout) {
        this.activity = context;
        this.dialogId = dialogId;
        this.layoutId = layoutId;
        alertStyle = useAlertDialog;
        this.customLayout = customLayout;
    }

    /**
     * @param context        the context, most likely, of your calling Activity
     * @param layoutId       the id to expand into a View
     * @param useAlertDialog build the dialog with an {@link AlertDialog.Builder}
     */
    public BaseDialog(Activity context, int dialogId, int layoutId, boolean useAlertDialog) {
        this.activity = context;
        this.dialogId = dialogId;
        this.layoutId = layoutId;
        alertStyle = useAlertDialog;
    }


    public BaseDialog(Activity context, int dialogId, int layoutId) {
        this(context, dialogId, layoutId, true);
    }

    /**
     * Unless the activity is finishing, builds a Bundle from the arguments and runs
     * a {@link ShowDialogTask} with it on the UI thread.
     *
     * @param args arguments passed on to {@link #buildArgs}
     */
    protected void runOnUiThread(Object... args) {
        // Nothing is shown for a finishing activity, and buildArgs is not called.
        if (activity.isFinishing()) return;

        Bundle dataBundle = buildArgs(args);
        // runOnUiThread runs the task at once when already on the UI thread; otherwise it is
        // posted.
        activity.runOnUiThread(new ShowDialogTask(this, dataBundle));
    }

    /**
     * Unless the activity is finishing, builds a Bundle from the arguments and posts
     * a {@link ShowDialogTask} with it to the main looper.
     *
     * @param args arguments passed on to {@link #buildArgs}
     */
    protected void postToHandler(Object... args) {
        if (activity.isFinishing()) return;

        Bundle dataBundle = buildArgs(args);
        Handler handler = new Handler(Looper.getMainLooper());
        // Always posted, even from the main thread, so it runs after the current message.
        handler.post(new ShowDialogTask(this, dataBundle));
    }

    /**
     * @param methodDescriptor describes the method to be invoked on this dialog
     */
    protected void invokeWith(MethodDescriptor methodDescriptor) {
        methodDescriptor.invoke(this);
    }

    /**
     * Builds an untitled plain Dialog from the layout.
     */
    private void createDialog() {
        dialog = new Dialog(activity);
        // requestWindowFeature must come before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (customLayout) {

            LayoutInflater inflater = LayoutInflater.from(activity);

            contentView = inflater.inflate(layoutId, null);
            // onContentCreated runs before the view is set on the dialog; in the other branch
            // onDialogCreated runs after.
            onContentCreated(contentView);

            dialog.setContentView(contentView);
        } else {
            // contentView stays null in this branch, so getContentView returns null.
            dialog.setContentView(layoutId);
            onDialogCreated(dialog);
        }

        dialog.setOnShowListener(this);
    }

    /**
     * @return the dialog, created on the first call
     */
    public Dialog getDialog() {
        // Built once and reused; later calls return the same dialog.
        if (dialog == null) {
            if (alertStyle) {
                contentView = LayoutInflater.from(activity).inflate(layoutId, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // configureBuilder runs before setView, so any view it sets on the builder is
                // replaced by contentView.
                configureBuilder(builder);
                onContentCreated(contentView);
                builder.setView(contentView);
                dialog = builder.create();
                dialog.setOnShowListener(this);
            } else createDialog();
        }
        return dialog;
    }

    public void restoreState(Bundle bundle) {
    }

    protected void configureBuilder(AlertDialog.Builder builder) {
        builder.setCancelable(true);
    }

    /**
     * Called with the inflated content view before it is set on the dialog.
     *
     * @param content the content view to configure
     */
    protected void onContentCreated(View content) {
        // override me!
    }

    /**
     * Called after the layout has been set on a plain dialog whose layout is not inflated here.
     */
    protected void onDialogCreated(Dialog dialog) {
    }

    protected Bundle buildArgs(Object... args) {
        // Arguments are ignored by default; subclasses build the Bundle.
        return new Bundle();
    }

    /**
     * Posts a {@link DismissDialogTask} to the main looper, or dismisses the dialog
     * directly if the activity is finishing.
     */
    protected void dismissDialog() {
        // If the activity is finishing, the dialog is dismissed at once and must already have been
        // created by getDialog.
        if (activity.isFinishing() == false) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new DismissDialogTask(this));
        } else {
            this.dialog.dismiss();
        }
    }

    /**
     * @return the inflated content view, or {@code null} if none has been inflated
     */
    protected View getContentView() {
        return contentView;
    }

    protected View findViewById(int id) {
        // The dialog or content view must already exist, that is, getDialog must have been called.
        return (customLayout) ? contentView.findViewById(id) : dialog.findViewById(id);
    }

    /**
     *
     * @return the activity of which this dialog is a child
     */
    public Activity getActivity() {
        return activity;
    }

    public void addOnShowListener(DialogInterface.OnShowListener listener) {
        showListeners.add(listener);
    }

    /**
     * @return true on successful removal of listener
     */
    public boolean removeOnShowListener(DialogInterface.OnShowListener listener){
        // Removes only the first matching entry.
        return showListeners.remove(listener);
    }

    public List getOnShowListeners(){
        // Returns the live list; changes to it alter which listeners run.
        return showListeners;
    }

    /**
     * Adds the {@link SelfRemovingShowListener}, which dismisses the dialog the next time
     * it is shown and then removes itself.
     */
    protected void registerInternalListener(){
        // The dialog is dismissed the next time it is shown.
        showListeners.add(internalShowListener);
    }


    /**
     * Calls all show listeners.
     *
     * @param dialogInterface the dialog that was shown
     */
    @Override
    public void onShow(DialogInterface dialogInterface){
        // iterate over a copy, since listeners may remove themselves
        for (Object obj : new ArrayList(showListeners)) {
            // Listeners added during this loop run only on the next show.
            DialogInterface.OnShowListener listener = (DialogInterface.OnShowListener)obj;
            listener.onShow(dialogInterface);
        }
    }
}

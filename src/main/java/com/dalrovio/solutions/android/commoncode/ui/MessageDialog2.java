/*
 * Message dialog with OK and Cancel buttons, each of which can run a stored action. Every show
 * method passes postToHandler a message, an HTML flag, optional positive and negative
 * MethodDescriptor actions, optional button labels and a cancel flag. buildArgs packs these into a
 * Bundle by position, and restoreState reads that Bundle back to fill the message view, the button
 * labels and the actions. OkClickListener and CancelClickListener dismiss the dialog and then
 * invoke the matching action through invokeWith. The error variants turn a Throwable into the
 * message text, and the report variant adds an email intent as the OK action.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrovio.solutions.android.R;
import com.dalrovio.solutions.android.commoncode.licensing.CommonUtils;
import com.dalrovio.solutions.android.commoncode.licensing.CrashReporter;
import com.dalrovio.solutions.android.commoncode.parcelable.MethodDescriptor;

public class MessageDialog2 extends BaseDialog {

	private int messageViewId;
	private TextView messageView;
	/**
	 * Run on OK or Cancel after the dialog is dismissed; null means that button only dismisses.
	 */
	MethodDescriptor positiveAction;
	MethodDescriptor negativeAction;
	/**
	 * Button labels captured from the built dialog, used whenever the args carry no custom label.
	 */
	private String defaultPositiveText;
	private String defaultNegativeText;
	
	public MessageDialog2(Activity activity, int dialogId) {
		// Uses the library's default layout and its message TextView.
		this(activity, dialogId, R.layout.default_alert_textview, R.id.message);
	}
	
	public MessageDialog2(Activity activity, int dialogId, int contentId, int messageViewId) {
		super(activity, dialogId, contentId);
		this.messageViewId=messageViewId;
		
    }

	@Override
	protected void configureBuilder(AlertDialog.Builder builder) {
		// Fixed labels here; restoreState may replace them for each showing.
		builder.setCancelable(true);

		builder.setPositiveButton("OK", new OkClickListener(this));
		builder.setNegativeButton("Cancel", new CancelClickListener(this));
	}

	@Override
	protected void onContentCreated(View view) {
        // restoreState writes the message into this view, so it has to be found first.
        this.messageView = (TextView) view.findViewById(messageViewId);
	}
	
	@Override
	public void restoreState(Bundle args){
		// The buttons are fetched before createDialog, which only records their original labels
		// the first time it runs.
		final Button positiveButton = ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_POSITIVE);
		final Button negativeButton = ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
		createDialog();
		try{
    		boolean cancelable=args.getBoolean("cancelable");
    		dialog.setCancelable(cancelable);
            final boolean isHtml=args.getBoolean("html");
            // HTML text is turned into styled text with Html.fromHtml; otherwise the string is
            // shown as it is.
            if (isHtml) {
                messageView.setText(Html.fromHtml(args.getString("message")));
            }
            else {
                messageView.setText(args.getString("message"));
            }
    		// A missing key leaves the action null, so that button only dismisses.
    		positiveAction=(MethodDescriptor) args.getParcelable("positiveAction");
    		negativeAction=(MethodDescriptor) args.getParcelable("negativeAction");
    		final String positiveText=args.getString("positiveButtonText");
    		if (positiveButton!=null) {
                // A null custom label restores the captured default, so a custom label from an
                // earlier showing does not carry over.
                if (positiveText!=null) {
                    positiveButton.setText(positiveText);
                }
                else {
                    positiveButton.setText(defaultPositiveText);
                }
    		}
    		final String negativeText=args.getString("negativeButtonText");
    		if (negativeButton!=null) {
                if (negativeText!=null) {
                    negativeButton.setText(negativeText);
                }
                else {
                    negativeButton.setText(defaultNegativeText);
                }
    		}
		}
		catch (Throwable t){
			// On any failure the dialog falls back to a plain notice with default labels and no
			// actions.
			messageView.setText("Canceling.");
			negativeAction=null;
			positiveAction=null;
			positiveButton.setText(defaultPositiveText);
			negativeButton.setText(defaultNegativeText);
			registerInternalListener();
		}
	}

	private void createDialog() {
		// Captured once: after the first call both defaults stay fixed, even when custom labels
		// are shown later.
		if (defaultPositiveText==null){
			final Button button = ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_POSITIVE);
			if (button!=null){
				defaultPositiveText=button.getText().toString();
			}
		}
		if (defaultNegativeText==null){
			final Button button = ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
			if (button!=null){
				defaultNegativeText=button.getText().toString();
			}
		}
	}

	public void showError(Throwable ex){
		this.showErrorWithPrefix(ex, null);
	}
	
	public void showErrorWithPrefix(Throwable ex, String prefix){
    	// A null exception shows nothing.
    	if (ex!=null){
    		String message=ex.getMessage();
    		// A blank message falls back to the exception's class name.
    		if (message==null || message.trim().length()==0){
    			message=ex.getClass().getName();
    		}
    		if (prefix!=null){
    			// With prefix "Save failed" and message "disk full", the text is "Save failed", a
    			// blank line, then "disk full".
    			message=prefix+"\n\n"+message;
    		}
    		showMessage(message);
    	}
	}
	
	public void showErrorReportWithPrefix(Throwable ex, String prefix, CrashReporter reporter){
    	if (ex!=null){
    		String message=ex.getMessage();
    		if (message==null || message.trim().length()==0){
    			message=ex.getClass().getName();
    		}
    		message=
    				"Sorry, there was an error processing your request:\n\n" +
    				message+
    				"\n\n" +
    				"Do you wish to report this error?";
    		// The prefix goes before the apology sentence, not between that sentence and the error
    		// text.
    		if (prefix!=null){
    			message=prefix+"\n\n"+message;
    		}
    		
            // Email intent carrying the report body, a subject naming the app and the reporter's
            // recipients; the MIME type message/rfc822 marks it as an email message.
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            final String appName = CommonUtils.getAppName(activity);
            final String subject = "Error report from application " + appName;
            final String emailText = reporter.buildReport(ex);
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, reporter.getRecipients());
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailText);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            emailIntent.setType("message/rfc822");
            // Becomes the OK action, built from the method name startActivity, the parameter type
            // Intent and the intent itself.
            MethodDescriptor action=new MethodDescriptor("startActivity", new Class[]{Intent.class}, emailIntent);        

    		// Cancel has no action, so declining only closes the dialog.
    		postToHandler(message, false, action, null, null, null, true);
    	}
	}
	
	public void showErrorReport(Throwable ex, CrashReporter reporter){
		showErrorReportWithPrefix(ex, null, reporter);
	}
	
	public void showMessage(String message){
		// Plain text, no actions, default labels, cancelable.
		postToHandler(message, false, null, null, null, null, true);
	}
	
	public void showHtmlMessage(String message, boolean allowCancel){
		postToHandler(message, true, null, null, null, null, allowCancel);
	}
	
	public void showActionDialog(String message, MethodDescriptor positiveAction, MethodDescriptor negativeAction){
		postToHandler(message, false, positiveAction, negativeAction, null, null, true);
	}
	
	public void showHtmlActionDialog(String message,  boolean allowCancel, MethodDescriptor positiveAction, MethodDescriptor negativeAction){
		postToHandler(message, true, positiveAction, negativeAction, null, null, allowCancel);
	}
	
	public void showCustomActionDialog(String message, MethodDescriptor positiveAction, MethodDescriptor negativeAction, String positiveButton, String negativeButton){
		postToHandler(message, false, positiveAction, negativeAction, positiveButton, negativeButton, true);
	}
	
	public void showHtmlCustomActionDialog(String message, boolean allowCancel, MethodDescriptor positiveAction, MethodDescriptor negativeAction, String positiveButton, String negativeButton){
		postToHandler(message, true, positiveAction, negativeAction, positiveButton, negativeButton, allowCancel);
	}
	
	public void showCancelableCustomActionDialog(String message, MethodDescriptor positiveAction, MethodDescriptor negativeAction, String positiveButton, String negativeButton, boolean allowCancel){
		postToHandler(message, false, positiveAction, negativeAction, positiveButton, negativeButton, allowCancel);
	}
	
	/**
	 * Reads extras by position, in the order the show methods pass them to postToHandler: message,
	 * HTML flag, positive action, negative action, positive label, negative label, cancel flag.
	 */
	@Override
	protected Bundle buildArgs(Object... extras) {
		Bundle args=new Bundle();
		String message=(String) extras[0];
		boolean isHtml=(Boolean) extras[1];
		MethodDescriptor positiveAction=(MethodDescriptor) extras[2];
		// Actions are stored only when present; restoreState then reads null for an absent one.
		if (positiveAction!=null) {
	        args.putParcelable("positiveAction", positiveAction);
		}
		MethodDescriptor negativeAction=(MethodDescriptor) extras[3];
		if (negativeAction!=null) {
	        args.putParcelable("negativeAction", negativeAction);
		}
		String positiveButtonText=(String) extras[4];
        args.putString("message", message);
        args.putBoolean("html", isHtml);
        args.putString("positiveButtonText", positiveButtonText);
		String negativeButtonText=(String) extras[5];
        args.putString("negativeButtonText", negativeButtonText);
		boolean allowCancel=(Boolean) extras[6];
        args.putBoolean("cancelable", allowCancel);
		return args;
	}
}

package com.dalrovio.solutions.android.commoncode.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrovio.solutions.android.Ids;
import com.dalrovio.solutions.android.Layouts;
import com.dalrovio.solutions.android.commoncode.parcelable.MethodDescriptor;

/**
 * Show a common message dialog including a message TextView (which accepts HTML
 * formatting) and an OK button using the layout default_alert_textview.
 */
public class MessageDialog extends BaseDialog {
	/**
	 * Default positive-button label, captured once from the built dialog. It is used when args
	 * carry no label.
	 */
	private String positiveButtonText;
	MethodDescriptor dismissAction;
	private int messageViewId;
	private TextView messageView;
	
	/**
	 * Create an alert dialog that displays a message in a format loaded from the
	 * layout resource default_alert_textview, where the textview ID is equal to
	 * message.
	 * 
	 * @param hostActivity
	 *                    The activity hosting this dialog.
	 * @param p_dialogId    
	 *                    The ID to assign to this dialog. If you have more than
	 *                    one dialog, the IDs need to be different.
	 */
	public MessageDialog(Activity hostActivity, int p_dialogId) {
		// Uses the bundled layout, with Ids.message as the TextView.
		this(hostActivity, p_dialogId, Layouts.default_alert_textview,
				Ids.message);
	}

	/**
	 * Create an alert dialog that displays a message.
	 * 
	 * @param hostActivity    
	 *                    The activity hosting this dialog.
	 * @param p_dialogId    
	 *                    The ID to assign to this dialog. If you have more than
	 *                    one dialog, the IDs need to be different.
	 * @param p_messageViewId
	 *                    The resource ID of the TextView Id in the
	 *                    resource named by p_layoutId.
	 */
	public MessageDialog(Activity hostActivity, int p_dialogId,
			int p_layoutId, int p_messageViewId) {
		super(hostActivity, p_dialogId, p_layoutId);
		messageViewId = p_messageViewId;
	}
	
	@Override
	protected void configureBuilder(
			AlertDialog.Builder builder) {
		builder.setCancelable(true);
		builder.setPositiveButton("OK", new DialogConfirmListener(this));
	}
	
	@Override
	protected void onContentCreated(View created) {
		// messageView stays null if the layout has no view with messageViewId. restoreState then
		// cannot set text.
		messageView = (TextView) created.findViewById(messageViewId);
	}

	/**
	 * Captures the label only while the field is null. A button that does not exist yet leaves it
	 * null for the next call.
	 */
	private void createDialog() {
		if (positiveButtonText == null) {
			Button positiveButton = ((AlertDialog) dialog)
			.getButton(AlertDialog.BUTTON_POSITIVE);
			if (positiveButton != null) {
				positiveButtonText = positiveButton.getText().toString();
			}
		}
	}
	
	@Override
	public void restoreState(Bundle args) {
		// dialog must be an AlertDialog for this cast and for getButton.
		AlertDialog alert = (AlertDialog) dialog;
		Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
		createDialog();
		try {
			// A missing key reads as false, so absent args make the dialog not cancelable.
			boolean cancelable = args.getBoolean("cancelable");
			dialog.setCancelable(cancelable);
			if (args.getBoolean("html")) {
				messageView.setText(Html.fromHtml(args.getString("message")));
			} else {
				messageView.setText(args.getString("message"));
			}
			dismissAction = args.getParcelable("dismissAction");
			// This local shadows the field. Null means fall back to the captured default.
			String positiveButtonText = args.getString("positiveButtonText");
			if (positiveButton != null) {
				if (positiveButtonText != null) {
					positiveButton.setText(positiveButtonText);
				} else {
					positiveButton.setText(this.positiveButtonText);
				}
			}
		} catch (Throwable error) {
			// On any failure the dialog shows a fixed text and drops the dismiss action. Here
			// positiveButtonText is the field, because the local is out of scope.
			messageView.setText("Canceling.");
			dismissAction = null;
			if (positiveButton != null) {
				positiveButton.setText(positiveButtonText);
			}
			registerInternalListener();
		}
	}

	/**
	 * Show an alert dialog that displays a throwable.
	 * 
	 * @param error
	 *            The error to display.
	 */
	public void showError(Throwable error) {
		showErrorWithAction(error, null);
	}

	/**
	 * Show a message.
	 * 
	 * @param p_message
	 *            The message to include in the dialog.
	 * @param p_isHtml
	 *            A flag to indicate if message is HTML formatted.
	 */
	public void showHtmlMessage(String p_message, boolean p_isHtml) {
		showHtmlMessageWithAction(p_message, p_isHtml, null);
	}

	/**
	 * Show a message.
	 * 
	 * @param p_message
	 *            The message to include in the dialog.
	 */
	public void showMessage(String p_message) {
		showCancelableMessage(p_message, null, true);
	}

	/**
	 * Show a message and include a method call that executes when the dialog is
	 * dismissed.
	 * 
	 * @param p_error
	 * @param p_dismissAction
	 *            A method to execute when the dialog is dismissed. This
	 *            automatically sets the dialog to be cancelable.
	 */
	public void showErrorWithAction(Throwable p_error, MethodDescriptor p_dismissAction) {
		// A null error shows nothing.
		if (p_error != null) {
			String errorMessage = p_error.getMessage();
			// A blank message falls back to the class name, e.g.
			// "java.lang.IllegalStateException".
			if (errorMessage == null || errorMessage.trim().length() == 0) {
				errorMessage = p_error.getClass().getName();
			}
			// Argument order must match buildArgs: message, isHtml, dismissAction, button text,
			// cancelable.
			postToHandler(errorMessage, false, p_dismissAction, null, true);
		}
	}

	/**
	 * Show a message and include a method call that executes when the dialog is
	 * dismissed.
	 * 
	 * @param p_message
	 *            The message to include in the dialog.
	 * @param p_dismissAction
	 *            A method to execute when the dialog is dismissed. This
	 *            automatically sets the dialog to be cancelable.
	 */
	public void showMessageWithAction(String p_message, MethodDescriptor p_dismissAction) {
		postToHandler(p_message, false, p_dismissAction, null, true);
	}

	// INCLUDING CANCELABLE OPTIONS
	/**
	 * Show a message.
	 * 
	 * @param p_message
	 *            The message to include in the dialog.
	 * @param p_dismissAction
	 *            A method to execute when the dialog is dismissed. This
	 *            automatically sets the dialog to be cancelable.
	 * @param p_cancelable
	 *            Flag to indicate dialog is cancelable (Default is True)
	 */
	public void showCancelableMessage(String p_message, MethodDescriptor p_dismissAction,
			boolean p_cancelable) {
		postToHandler(p_message, false, p_dismissAction, null, p_cancelable);
	}
	
	/**
	 * Show a message and allow an action to apply.
	 * 
	 * @param p_message
	 *                    The message to include in the dialog.
	 * @param p_isHTML
	 * 
	 * @param p_dismissAction
	 */
	public void showHtmlMessageWithAction(String p_message, boolean p_isHTML,
			MethodDescriptor p_dismissAction) {
		postToHandler(p_message, p_isHTML, p_dismissAction, null, true);
	}

	/**
	 * Show a message and include a button with a custom label and an action.
	 * 
	 * @param p_message
	 *            The message to include in the dialog.
	 * @param p_isHTML
	 *            A flag to indicate if the message is HTML formatted.
	 * @param p_dismissAction
	 *            A method to execute when the button is clicked. This
	 *            automatically sets the dialog to be cancelable.
	 * @param p_positiveButtonText
	 *            The button label text.
	 */
	public void showHtmlMessageWithButton(String p_message, boolean p_isHTML,
			MethodDescriptor p_dismissAction, String p_positiveButtonText) {
		postToHandler(p_message, p_isHTML, p_dismissAction, p_positiveButtonText, true);
	}

	@Override
	protected Bundle buildArgs(Object... data) {
		Bundle args = new Bundle();
		String message = (String) data[0];
		boolean isHTML = (Boolean) data[1];
		dismissAction = (MethodDescriptor) data[2];
		if (dismissAction != null) {
			args.putParcelable("dismissAction", dismissAction);
		}
		args.putString("message", message);
		args.putBoolean("html", isHTML);
		// A null label is stored as null, and restoreState then uses the captured default.
		args.putString("positiveButtonText", (String) data[3]);
		args.putBoolean("cancelable", (Boolean) data[4]);
		return args;
	}
}

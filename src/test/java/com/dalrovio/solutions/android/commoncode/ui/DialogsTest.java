/*
 * Drives the message, action, prompt and list dialogs from a Robolectric host activity and checks
 * their text, their button labels and which host method each press or cancel ends up calling. Each
 * test builds a dialog with its own number and registers it through add. It then asks the dialog
 * to show something, fetches the newest alert with shown and clicks buttons with press. The host's
 * calls list grows through a test, so later assertions repeat the entries from earlier steps. The
 * last test sends a MethodDescriptor through a Parcel and invokes the copy.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrovio.solutions.android.Ids;
import com.dalrovio.solutions.android.commoncode.licensing.CrashReporter;
import com.dalrovio.solutions.android.commoncode.parcelable.MethodDescriptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	/**
	 * Rebuilt by setUp before every test, so the calls it records never carry over from one test
	 * to the next.
	 */
	private DialogHostActivity host;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so it is able to show
		// dialogs.
		host = Robolectric.buildActivity(DialogHostActivity.class).setup().get();
	}

	private static AlertDialog shown() {
		// Runs the tasks queued on the main looper first, so a show scheduled there has happened
		// before the newest alert dialog is read.
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Fails at once if the newest dialog is not on screen, so the text checks below never run
		// against a closed dialog.
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static void press(AlertDialog dialog, int button) {
		// performClick runs the button's handler, and idling the looper afterwards lets any
		// dismissal or action it queues finish before the caller asserts.
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String message(AlertDialog dialog) {
		// Each dialog checked here is expected to show its text in a view with the shared
		// Ids.message id; if that view is missing, the cast chain throws a NullPointerException.
		return ((TextView) dialog.findViewById(Ids.message)).getText().toString();
	}

	@Test
	public void messageDialogShowsTheMessageAndRunsTheDismissAction() {
		MessageDialog dialog = new MessageDialog(host, 1);
		host.add(dialog);
		// The descriptor names the host method to run on dismissal; after the positive press the
		// host's log is expected to read "[ok]".
		dialog.showMessageWithAction("Saved", new MethodDescriptor("onOk"));
		AlertDialog alert = shown();
		assertEquals("Saved", message(alert));
		// No label was given, so the positive button falls back to "OK".
		assertEquals("OK", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		press(alert, DialogInterface.BUTTON_POSITIVE);
		assertFalse(alert.isShowing());
		assertEquals("[ok]", host.calls.toString());

		// The same dialog object is shown a second time; the bold markup is rendered rather than
		// shown, so the message reads just "Done", and "Got it" replaces the default label.
		dialog.showHtmlMessageWithButton("<b>Done</b>", true, null, "Got it");
		alert = shown();
		assertEquals("Done", message(alert));
		assertEquals("Got it", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// The message becomes the exception's toString; an exception with no detail text gives
		// just the class name, "java.lang.IllegalStateException".
		dialog.showError(new IllegalStateException());
		assertEquals("java.lang.IllegalStateException", message(shown()));
		assertEquals("OK", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void messageDialog2RunsEachButtonsOwnActionWithItsLabels() {
		MessageDialog2 dialog = new MessageDialog2(host, 2);
		host.add(dialog);
		// Each button gets its own descriptor and label, so pressing "No" should run only the
		// cancel descriptor.
		dialog.showCustomActionDialog("Delete?", new MethodDescriptor("onOk"), new MethodDescriptor("onCancel"), "Yes", "No");
		AlertDialog alert = shown();
		assertEquals("Delete?", message(alert));
		assertEquals("Yes", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("No", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		press(alert, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("[cancel]", host.calls.toString());

		// With no negative action and no labels, the buttons still read "OK" and "Cancel"; the
		// shadow check below expects false to leave the dialog not cancelable.
		dialog.showHtmlActionDialog("<i>Sure</i>?", false, new MethodDescriptor("onOk"), null);
		alert = shown();
		assertEquals("Sure?", message(alert));
		assertFalse(shadowOf(alert).isCancelable());
		assertEquals("OK", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Cancel", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		press(alert, DialogInterface.BUTTON_POSITIVE);
		// The log keeps the earlier "cancel" entry, so after the positive press it reads "[cancel,
		// ok]".
		assertEquals("[cancel, ok]", host.calls.toString());

		dialog.showErrorWithPrefix(new IllegalArgumentException("bad input"), "Could not save");
		// The prefix and the exception's message are joined by a blank line: "Could not save" +
		// "\n\n" + "bad input".
		assertEquals("Could not save\n\nbad input", message(shown()));
	}

	@Test
	public void messageDialog2OffersToMailAnErrorReport() {
		// The reporter is a shared instance, and it is given the application and a one-entry
		// recipient array before any report is offered.
		CrashReporter reporter = CrashReporter.getInstance();
		reporter.init(host.getApplication(), new String[] {"help@vendor.example"});
		MessageDialog2 dialog = new MessageDialog2(host, 3);
		host.add(dialog);
		dialog.showErrorReport(new IllegalStateException("broken"), reporter);
		AlertDialog alert = shown();
		// The message carries the exception's own text and ends with the question that the
		// positive button answers.
		assertTrue(message(alert).contains("broken"));
		assertTrue(message(alert).endsWith("Do you wish to report this error?"));
		press(alert, DialogInterface.BUTTON_POSITIVE);
		// Robolectric records the intent that the press starts instead of opening a mail app, so
		// the test can read it back here.
		Intent mail = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The first EMAIL recipient is the address passed to init.
		assertEquals("help@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// The mail body holds the exception in its class-name-colon-message form.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException: broken"));
	}

	@Test
	public void promptDialogPassesTheTypedText() {
		PromptDialog dialog = new PromptDialog(host, 4);
		host.add(dialog);
		// The prompt opens with the given starting text, and its action takes one String parameter
		// to receive the text.
		dialog.show("Name?", "Amy", new MethodDescriptor("picked", new Class[] {String.class}), null);
		AlertDialog alert = shown();
		EditText value = (EditText) alert.findViewById(Ids.value);
		assertEquals("Amy", value.getText().toString());
		value.setText("Bob");
		// The action gets the field's text at the moment of the press, which is the edited value
		// and not the starting one.
		press(alert, DialogInterface.BUTTON_POSITIVE);
		assertEquals("[picked Bob]", host.calls.toString());
	}

	@Test(expected = IllegalArgumentException.class)
	public void promptActionMustTakeTheTextLast() {
		// An action whose only parameter is an Integer is refused: show is expected to throw
		// IllegalArgumentException, so this dialog is never added to the host.
		new PromptDialog(host, 5).show("Name?", "", new MethodDescriptor("count", new Class[] {Integer.class}), null);
	}

	@Test
	public void listDialogPassesTheTappedItem() {
		ListDialog dialog = new ListDialog(host, 6);
		host.add(dialog);
		dialog.show("Pick one", new String[] {"Red", "Green"}, new MethodDescriptor("picked", new Class[] {String.class}), null);
		AlertDialog alert = shown();
		// The list dialog puts its title in the same message view that the other dialogs use.
		assertEquals("Pick one", message(alert));
		ListView list = (ListView) alert.findViewById(Ids.list);
		// A row view built by the adapter for position 1 ("Green") is clicked, with 1 used as both
		// the position and the id; the tapped item's text becomes the String argument to picked.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		ShadowLooper.idleMainLooper();
		// A tap both closes the dialog and runs the action, so no button press is needed.
		assertFalse(alert.isShowing());
		assertEquals("[picked Green]", host.calls.toString());
		// A cancel runs the negative action.
		dialog.show("Pick one", new String[] {"Red"}, null, new MethodDescriptor("picked", new Class[] {String.class}, "none"));
		// The positive action is null here; cancelling runs the negative descriptor, which passes
		// its stored argument "none" to picked.
		shown().cancel();
		ShadowLooper.idleMainLooper();
		assertEquals("[picked Green, picked none]", host.calls.toString());
	}

	@Test
	public void methodDescriptorTravelsThroughAParcel() {
		// The third constructor argument fixes the value that will be passed to the method's
		// String parameter.
		MethodDescriptor picked = new MethodDescriptor("picked", new Class[] {String.class}, "Blue");
		Parcel parcel = Parcel.obtain();
		picked.writeToParcel(parcel, 0);
		// Writing leaves the parcel's position at the end, so it must be rewound to zero before
		// CREATOR reads the fields back.
		parcel.setDataPosition(0);
		MethodDescriptor back = (MethodDescriptor) MethodDescriptor.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		// The parameter type comes back as the same Class object, and the stored argument survives
		// the trip.
		assertEquals(String.class, back.getParameterType(0));
		assertEquals("Blue", back.getArgument(0));
		// The copy is invoked on a MessageDialog built around the host, and the host then logs
		// picked with the stored "Blue".
		back.invoke(new MessageDialog(host, 7));
		assertEquals("[picked Blue]", host.calls.toString());
	}
}

/*
 * Robolectric tests of the feedback, rate, purchase, share and about buttons on tab 3, and of the
 * crash-report offer at the next splash. Each outgoing mail or share is checked inside the chooser
 * intent the app starts. Every test begins from a reset WordStore.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreAndReportsTest {
	/**
	 * Must equal the addresses the app sends feedback and crash reports to; both kinds of mail are
	 * checked against this array.
	 */
	private static final String[] RECIPIENTS = {"help@vendor.example", "contact@mailhost.example"};

	@Before
	public void setUp() {
		AppHost.reset();
	}

	/**
	 * The app wraps each mail and share in a chooser; this checks the wrapper and returns the
	 * intent inside it.
	 */
	private static Intent sent(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void feedbackButtonsMailTheReportWithTheirKind() {
		MainActivity main = AppHost.enterMain();
		// The feedback, rate, purchase, share and about buttons are looked up after switching to
		// tab 3.
		main.tabHost.setCurrentTab(3);
		int[] buttons = {R.id.problem, R.id.suggestion, R.id.compliment, R.id.other};
		// Matched to the buttons by index: the mail subject for the other button ends in Feedback,
		// not Other.
		String[] kinds = {"Problem", "Suggestion", "Compliment", "Feedback"};
		for (int i = 0; i < buttons.length; i++) {
			// The dialog is reopened each round, because choosing a kind closes it, as the next
			// asserts show.
			AppHost.click(main.findViewById(R.id.feedback));
			Dialog feedback = ShadowDialog.getLatestDialog();
			assertTrue(feedback.isShowing());
			AppHost.click(feedback.findViewById(buttons[i]));
			assertFalse(feedback.isShowing());
			// getNextStartedActivity takes the intent off the queue, so each round sees only the
			// mail its own button sent.
			Intent mail = sent(shadowOf((Activity) main).getNextStartedActivity());
			assertEquals(Intent.ACTION_SEND, mail.getAction());
			assertEquals("Bible Words: " + kinds[i], mail.getStringExtra(Intent.EXTRA_SUBJECT));
			assertArrayEquals(RECIPIENTS, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
			assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Application: Bible Words"));
		}
		AppHost.click(main.findViewById(R.id.feedback));
		AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Cancel closes the dialog and sends nothing.
		assertNull(shadowOf((Activity) main).getNextStartedActivity());
	}

	@Test
	public void rateAboutPurchaseAndShareStartWhatTheyName() {
		MainActivity main = AppHost.enterMain();
		main.tabHost.setCurrentTab(3);
		AppHost.click(main.findViewById(R.id.rate));
		assertEquals("market://details?id=com.dalrovio.solutions.android.biblewordsfree",
				shadowOf((Activity) main).getNextStartedActivity().getDataString());
		AppHost.click(main.findViewById(R.id.purchase));
		assertEquals("market://details?id=com.dalrovio.solutions.android.biblewords",
				shadowOf((Activity) main).getNextStartedActivity().getDataString());
		AppHost.click(main.findViewById(R.id.share));
		Intent share = sent(shadowOf((Activity) main).getNextStartedActivity());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.dalrovio.solutions.android.biblewordsfree"));
		// Without a store app, rate and purchase do nothing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		AppHost.click(main.findViewById(R.id.rate));
		AppHost.click(main.findViewById(R.id.purchase));
		// Null shows that neither button started anything, and the test went on without a crash.
		assertNull(shadowOf((Activity) main).getNextStartedActivity());

		AppHost.click(main.findViewById(R.id.about));
		Activity about = AppHost.startNext(main);
		TextView index = (TextView) about.findViewById(R.id.index_link);
		TextView recent = (TextView) about.findViewById(R.id.recent_link);
		assertTrue(index.getText().toString().startsWith("\"Index icon\""));
		assertTrue(recent.getText().toString().startsWith("\"Recent icon\""));
		URLSpan[] links = ((android.text.Spanned) index.getText()).getSpans(0, index.getText().length(), URLSpan.class);
		// The index credit line carries two links.
		assertEquals(2, links.length);
	}

	@Test
	public void uncaughtExceptionIsOfferedAtTheNextSplash() {
		// Calling the default handler directly makes CrashReporter save a report file, since the
		// app installed it as that handler.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		// The new splash finds the saved file and offers it as soon as setup is done, before the
		// words load.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		AppHost.click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
		Intent mail = sent(shadowOf(splash).getNextStartedActivity());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException: boom"));
		assertArrayEquals(RECIPIENTS, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// Lets the splash thread finish before the next part starts a second splash.
		AppHost.waitForWords(splash);

		// Dismiss sends nothing, and a report is offered only once.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("again"));
		SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AppHost.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
		assertNull(shadowOf(second).getNextStartedActivity());
		// The files directory is empty because the offered report was deleted when it was shown,
		// so it cannot be offered again.
		assertEquals(0, second.getFilesDir().listFiles().length);
		AppHost.waitForWords(second);
	}
}

/*
 * Robolectric tests of the licence gate. Under the test environment, GateKeeper's check ends in
 * the unlicensed dialog. Its Buy button opens this package's store page and finishes the gate,
 * while Quit finishes the gate without starting anything.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LicenceGateTest {

	@Test
	public void refusedLicenceOffersBuyAndQuit() {
		GateKeeper gate = Robolectric.buildActivity(GateKeeper.class).setup().get();
		// The dialog is looked up only after the main looper has run pending work, because the
		// test needs it to be shown by then.
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(gate.getString(R.string.unlicensed_dialog_title), shadowOf(dialog).getTitle().toString());
		assertEquals(gate.getString(R.string.unlicensed_dialog_body), shadowOf(dialog).getMessage().toString());
		assertEquals("Buy", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Quit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// performClick on the dialog's button runs its listener as a user tap would.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent store = shadowOf(gate).getNextStartedActivity();
		assertEquals("market://details?id=com.dalrovio.solutions.android.biblewordsfree", store.getDataString());
		assertTrue(gate.isFinishing());
	}

	@Test
	public void quitClosesTheGate() {
		GateKeeper gate = Robolectric.buildActivity(GateKeeper.class).setup().get();
		ShadowLooper.idleMainLooper();
		// AppHost.click also runs the main looper, so the finish that Quit causes has taken effect
		// before the asserts.
		AppHost.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
		assertTrue(gate.isFinishing());
		// Null shows that Quit started no activity, unlike Buy.
		assertNull(shadowOf(gate).getNextStartedActivity());
	}
}

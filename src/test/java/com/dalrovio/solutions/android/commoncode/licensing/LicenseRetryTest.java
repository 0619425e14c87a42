/*
 * Robolectric test of GateKeeper's licensing dialogs. Calling LicenseCallback.b with 291 leads to
 * a dialog whose buttons read Retry and Quit. Pressing Retry runs the check again, which ends in a
 * dialog with a Buy button while the activity keeps running.
 */
package com.dalrovio.solutions.android.commoncode.licensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dalrovio.solutions.android.biblewordsfree.GateKeeper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LicenseRetryTest {

	@Test
	public void retryCodeOffersRetryWhichChecksAgain() {
		GateKeeper gate = Robolectric.buildActivity(GateKeeper.class).setup().get();
		// Idling first lets work posted during activity setup finish before the callback is
		// invoked.
		ShadowLooper.idleMainLooper();
		new LicenseCallback(gate).b(291);
		// Idling lets anything the callback posted to the main thread run before the latest dialog
		// is read.
		ShadowLooper.idleMainLooper();
		AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Retry", retry.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Quit", retry.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The stand-in server refuses again, so the Buy dialog follows.
		AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Buy", buy.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Retry does not finish the activity; only a different path such as Quit would.
		assertFalse(gate.isFinishing());
	}
}

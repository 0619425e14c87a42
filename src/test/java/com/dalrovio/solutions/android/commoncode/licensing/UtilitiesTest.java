package com.dalrovio.solutions.android.commoncode.licensing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalrovio.solutions.android.commoncode.ui.AndroidUtils;
import com.dalrovio.solutions.android.commoncode.ui.SectionIndexHelper;
import com.dalrovio.solutions.android.commoncode.ui.WakeLockHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

	@Test
	public void commonUtilsHelpers() throws Exception {
		// The bounds may come in either order: clamp(10, 5, 1) treats 5 and 10 as the range and
		// raises the value 1 to 5, and 12 is lowered to 10.
		assertEquals(5, CommonUtils.clamp(10, 5, 1));
		assertEquals(10, CommonUtils.clamp(5, 10, 12));
		assertEquals(7, CommonUtils.clamp(5, 10, 7));
		assertEquals("a, b, c", CommonUtils.join(new String[] {"a", "b", "c"}, ", "));
		assertEquals("1|2", CommonUtils.join(new Object[] {1, 2}, "|"));
		// Joining an empty array gives null, not an empty string.
		assertNull(CommonUtils.join(new String[0], ","));
		// Padding applies to the digits after the sign: -7 at width 3 gives "-007".
		assertEquals("-007", CommonUtils.padInt(-7, 3));
		// The end index is exclusive: 1 to 3 yields b and c.
		assertArrayEquals(new String[] {"b", "c"}, (String[]) CommonUtils.copyRange(new String[] {"a", "b", "c"}, 1, 3));
		assertArrayEquals(new Object[] {3, 2, 1}, CommonUtils.reverse(new Object[] {1, 2, 3}));
		// null sorts before any string, and two nulls compare equal.
		assertTrue(CommonUtils.compareNullSafe(null, "a") < 0);
		assertTrue(CommonUtils.compareNullSafe("b", "a") > 0);
		assertEquals(0, CommonUtils.compareNullSafe(null, null));
		// For a string, computeHash gives the same value as String.hashCode.
		assertEquals("x".hashCode(), CommonUtils.computeHash("x"));
		assertEquals("fallback", CommonUtils.stringOrDefault(null, "fallback"));
		assertTrue(CommonUtils.stackTraceToString(new IllegalStateException("oops")).startsWith("java.lang.IllegalStateException: oops"));

		assertEquals("text", CommonUtils.readStream(new ByteArrayInputStream("text".getBytes("UTF-8"))));
		ByteArrayOutputStream one = new ByteArrayOutputStream();
		ByteArrayOutputStream two = new ByteArrayOutputStream();
		// copyStream writes the same bytes to every non-null output and skips the null one.
		CommonUtils.copyStream(new ByteArrayInputStream(new byte[] {1, 2, 3}), one, null, two);
		assertArrayEquals(new byte[] {1, 2, 3}, one.toByteArray());
		assertArrayEquals(new byte[] {1, 2, 3}, two.toByteArray());
	}

	@Test
	public void timestampNormalisesAndCompares() {
		// Months are 1-based and overflow rolls forward: month 13 of 2012 becomes January 2013,
		// and 30 February 2012 (a 29-day month) becomes 1 March.
		assertEquals("2013-01-01T00:00:00.000Z", new Timestamp(2012, 13, 1).toString());
		assertEquals("2012-03-01T00:00:00.000Z", new Timestamp(2012, 2, 30).toString());
		Timestamp late = new Timestamp(2012, 12, 31, 23, 59, 59, 999);
		// One millisecond after 23:59:59.999 on 31 December rolls into the new year; 25 more hours
		// then give 2 January 01:00.
		late.addMillis(1);
		assertEquals("2013-01-01T00:00:00.000Z", late.toString());
		late.addHours(25);
		assertEquals("2013-01-02T01:00:00.000Z", late.toString());
		assertTrue(new Timestamp(2012, 12, 31).compareTo(late) < 0);
		// Omitted time fields are zero, so a date-only Timestamp equals the same date at 00:00:00.
		assertEquals(0, new Timestamp(2012, 5, 6).compareTo(new Timestamp(2012, 5, 6, 0, 0, 0)));
	}

	@Test
	public void stringObfuscatorRoundTrips() {
		StringObfuscator obfuscator = new StringObfuscator(42L);
		String encoded = obfuscator.obfuscate("key=value");
		assertFalse(encoded.contains("key"));
		// "key=value" has 9 characters and encodes to 9 comma-separated parts, one per character.
		assertEquals(9, encoded.split(",").length);
		assertEquals("key=value", obfuscator.deobfuscate(encoded));
		// The seed matters: an instance built with 43 does not recover text encoded with 42.
		assertFalse("key=value".equals(new StringObfuscator(43L).decode(encoded)));
		assertNull(obfuscator.encode(null));
	}

	@Test
	public void androidUtilsMailFilesAndViews() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With a file list, the intent is ACTION_SEND_MULTIPLE as text/plain, and each file name
		// is resolved inside the external files directory into a file Uri in EXTRA_STREAM.
		AndroidUtils.sendEmail(activity, "to@mail.example", "cc@mail.example", "Subject", "Body", new String[] {"a.txt"}, null);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertArrayEquals(new String[] {"to@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertArrayEquals(new String[] {"cc@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
		assertEquals("Subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		ArrayList<Uri> streams = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(Uri.fromFile(new File(activity.getExternalFilesDir(null), "a.txt")), streams.get(0));

		// With the html flag true the type is text/html, and a null recipient leaves out
		// EXTRA_EMAIL entirely.
		AndroidUtils.sendEmailWithFiles(activity, null, null, null, "<b>Hi</b>", null, true);
		mail = shadowOf(activity).getNextStartedActivity();
		assertEquals("text/html", mail.getType());
		assertFalse(mail.hasExtra(Intent.EXTRA_EMAIL));

		// The content comes first and the file name second; the file is read back from the app's
		// private storage.
		AndroidUtils.writePrivateFile(activity, "saved", "notes.txt");
		assertEquals("saved", CommonUtils.readStream(activity.openFileInput("notes.txt")));
		assertEquals("android.resource://" + activity.getPackageName() + "/raw/x",
				AndroidUtils.getResourceUri(activity, "raw/x").toString());

		LinearLayout root = new LinearLayout(activity);
		LinearLayout inner = new LinearLayout(activity);
		Button button = new Button(activity);
		inner.addView(button);
		root.addView(inner);
		// Disabling the root reaches a button two levels down.
		AndroidUtils.setEnabledRecursive(false, root);
		assertFalse(button.isEnabled());
		assertFalse(AndroidUtils.isServiceRunning(activity, "no.such.Service"));
	}

	@Test
	public void wakeLockHelperHoldsOneLockAtATime() {
		// A second acquire keeps the first lock and ignores the new tag, so only one lock is held
		// until release.
		WakeLockHelper.acquire(Robolectric.buildActivity(Activity.class).get(), "test:lock");
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		WakeLockHelper.acquire(Robolectric.buildActivity(Activity.class).get(), "test:other");
		assertTrue(lock == ShadowPowerManager.getLatestWakeLock());
		WakeLockHelper.release();
		assertFalse(lock.isHeld());
	}

	@Test
	public void sectionIndexHelperMapsSectionsAndPositions() {
		// The sections run from the first to the last initial letter, including B, which no item
		// starts with. getPositionForSection(1) for B gives 2, the first item after it (cherry);
		// section 9 is past the end and gives the last item, 3. getSectionForPosition(2) gives 2
		// (C), an index into those letters.
		SectionIndexHelper helper = new SectionIndexHelper(new String[] {"apple", "avocado", "cherry", "date"});
		assertArrayEquals(new Object[] {"A", "B", "C", "D"}, helper.getSections());
		assertEquals(0, helper.getPositionForSection(0));
		assertEquals(2, helper.getPositionForSection(1));
		assertEquals(3, helper.getPositionForSection(9));
		assertEquals(0, helper.getSectionForPosition(1));
		assertEquals(2, helper.getSectionForPosition(2));
		helper.setItems(new String[0]);
		assertEquals(0, helper.getSections().length);
		// With no items there are no sections, and any position maps to section 0.
		assertEquals(0, helper.getSectionForPosition(5));
	}
}

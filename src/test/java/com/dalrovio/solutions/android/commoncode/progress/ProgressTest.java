/*
 * Robolectric tests for ProgressController with a ProgressService subclass. In setUp the
 * controller is built for a host activity, given a listener, registered and started, and starting
 * shows a progress dialog and requests the service. runStartedService then runs the service's work
 * itself, and its running, finished and errored messages reach the listener on the main looper.
 * Finishing or erroring dismisses the dialog, and after an error the controller hears no more.
 */
package com.dalrovio.solutions.android.commoncode.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
	/**
	 * Static so the listener built in the static recorder can write to it; setUp clears it for
	 * each test.
	 */
	static final List<String> heard = new ArrayList<String>();

	/** A caller's service: it counts to two, then finishes, or errs when asked to. */
	public static class CountingService extends ProgressService {
		@Override
		protected void onHandleIntent(Intent intent) {
			// The "fail" extra chooses the error path, which sends nothing else.
			if (intent.getBooleanExtra("fail", false)) {
				sendErrored();
				return;
			}
			sendRunning(1);
			Bundle data = new Bundle();
			data.putString("step", "two");
			sendRunningWithData(2, data);
			sendFinished();
		}
	}

	/** A caller's activity that shows a progress dialog for the controller. */
	public static class HostActivity extends Activity {
		@Override
		protected Dialog onCreateDialog(int id, Bundle args) {
			return new ProgressDialog(this);
		}
	}

	private static ProgressListener recorder() {
		return new ProgressListener() {
			public void onFinished() {
				heard.add("finished");
			}

			public void onErrored() {
				heard.add("errored");
			}

			public void onProgress(int count) {
				heard.add("running " + count);
			}

			public void onProgressWithData(int count, Bundle data) {
				heard.add("running " + count + " " + data.getString("step"));
			}
		};
	}

	/** The host's part: Android starts the service the controller asked for and runs its work. */
	private static void runStartedService(Activity activity, boolean fail) {
		Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
		assertEquals(CountingService.class.getName(), intent.getComponent().getClassName());
		// The "fail" extra is put on the same intent that is then passed to onHandleIntent.
		CountingService service = Robolectric.buildService(CountingService.class, intent.putExtra("fail", fail)).create().get();
		service.onHandleIntent(intent);
		// Idling delivers the messages the service sent to the listeners on the main looper.
		ShadowLooper.idleMainLooper();
	}

	private HostActivity activity;
	private ProgressController controller;

	@Before
	public void setUp() {
		heard.clear();
		activity = Robolectric.buildActivity(HostActivity.class).setup().get();
		controller = new ProgressController(activity, new CountingService(), 7);
		controller.addListener(recorder());
		controller.register();
		controller.start();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void broadcastsReachTheListenersAndFinishDismissesTheDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		runStartedService(activity, false);
		// Both running steps arrive in order, the second carrying its data, and they come before
		// finished.
		assertEquals("[running 1, running 2 two, finished]", heard.toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void anErrorDismissesTheDialogAndStopsListening() {
		runStartedService(activity, true);
		assertEquals("[errored]", heard.toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// After the error, a new start runs the service again, but nothing more is heard because
		// the controller stopped listening.
		controller.start();
		runStartedService(activity, false);
		assertEquals("[errored]", heard.toString());
	}
}

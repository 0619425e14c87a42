package com.dalrovio.solutions.android.biblewordsfree;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does, under Robolectric, and prints what the screen shows. Not part of
 * the test run (its name is not a test's): the README's start commands name it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/** The launcher activity the manifest names: the licence gate. */
	@Test
	public void launcher() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		ShadowLooper.idleMainLooper();
		print(activity);
	}

	/** Behind the gate: the splash loads the words, Enter opens the main screen. */
	@Test
	public void behindTheGate() {
		AppHost.reset();
		SplashActivity splash = AppHost.startSplash().get();
		print(splash);
		splash.findViewById(R.id.enter).performClick();
		print(AppHost.startNext(splash));
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				System.out.println("  == dialog");
				print(dialog.getWindow().getDecorView(), "    ");
			}
		}
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString();
			if (text.length() > 0) {
				String check = view instanceof Checkable ? (((Checkable) view).isChecked() ? "[x] " : "[ ] ") : "";
				System.out.println(indent + view.getClass().getSimpleName() + ": " + check + text);
			}
		} else if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				print(adapter.getView(i, null, (ViewGroup) view), indent + "- ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}

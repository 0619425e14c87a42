package com.dalrovio.solutions.android.biblewordsfree;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does the host's part for the app's tests: starts activities from the intents the app sends,
 * waits for the splash thread and runs the main looper.
 */
final class AppHost {
	private AppHost() {
	}

	/** WordStore is static, so each test starts from an unloaded word list. */
	static void reset() {
		WordStore.words = null;
		WordStore.currentWord = null;
		WordStore.tabIndex = 0;
		WordStore.indexChanged = false;
		WordStore.favoritesChanged = false;
	}

	static ActivityController<SplashActivity> startSplash() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		waitForWords(splash.get());
		return splash;
	}

	/** SplashThread loads the words on its own thread, then posts the Enter button to the main looper. */
	static void waitForWords(SplashActivity splash) {
		long end = System.currentTimeMillis() + 10000;
		while (splash.enterButton.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			ShadowLooper.idleMainLooper();
		}
		assertNotNull("words loaded", WordStore.words);
	}

	/** Starts the splash, presses Enter and starts the MainActivity it asks for. */
	static MainActivity enterMain() {
		SplashActivity splash = startSplash().get();
		splash.findViewById(R.id.enter).performClick();
		return (MainActivity) startNext(splash);
	}

	static Activity startNext(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("an activity was started", intent);
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity next = Robolectric.buildActivity(type, intent).setup().get();
			ShadowLooper.idleMainLooper();
			return next;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps a view and lets the main looper run what the tap posted. */
	static void click(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	static ListView wordList(WordListPanel panel) {
		return (ListView) panel.getRootView().findViewById(Id.wordlist);
	}

	/** The words a panel's list shows, as its rows show them. */
	static String shown(WordListPanel panel) {
		ListView list = wordList(panel);
		StringBuilder words = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			words.append(i == 0 ? "" : ",").append(((TextView) row.findViewById(Id.word_item)).getText());
		}
		return words.toString();
	}
}

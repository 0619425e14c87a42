/*
 * Runs process-wide setup before any screen. It starts the crash reporter and fills the static
 * WordStore fields that the activities read: word source, assets, preferences and the application.
 * It opens a DbHelper and counts app starts in private shared preferences under "startAppCount".
 * The order matters: DbHelper needs the word source, and the start count needs the preferences.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalrovio.solutions.android.biblewordsfree.store.RecentFavoritesStore;
import com.dalrovio.solutions.android.commoncode.database.DbHelper;
import com.dalrovio.solutions.android.commoncode.licensing.CrashReporter;

public class BibleWordsApplication extends Application {
	
	private DbHelper dbHelper;

	@Override
	public void onCreate() {
		super.onCreate();
		CrashReporter.getInstance().init(this, WordStore.feedbackEmails);
		
		WordStore.wordSource = new RecentFavoritesStore();
		WordStore.assets = getAssets();
		// Must come after the assignment to wordSource, because the helper is given that source.
		dbHelper = new DbHelper(this, WordStore.dataFolder, WordStore.storageVersion, "BibleWords", WordStore.wordSource);
		WordStore.prefs = getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
		// Reads WordStore.prefs, so it must run after the assignment above.
		incrementStartCount();
		WordStore.application = this;
	}

	// A negative stored count disables counting; the current count is then reported as 0.
	private static void incrementStartCount() {
		// On first launch the key is missing and the default 0 is used, so 1 is stored and
		// reported.
		int startCount = WordStore.prefs.getInt("startAppCount", 0);
		if (startCount < 0) {
			WordStore.startCount = 0;
		} else {
			startCount++;
			SharedPreferences.Editor prefsEditor = WordStore.prefs.edit();
			prefsEditor.putInt("startAppCount", startCount);
			prefsEditor.commit();
			WordStore.startCount = startCount;
		}
	}
	
	/**
	 * Stores any value and mirrors it in WordStore.startCount; commit writes synchronously.
	 */
	public static void setStartAppCount(int value) {
		SharedPreferences.Editor prefsEditor = WordStore.prefs.edit();
		prefsEditor.putInt("startAppCount", value);
		prefsEditor.commit();
		WordStore.startCount = value;
	}
	
	public static void resetStartCount() {
		// A stored -1 makes later starts report 0 and leave the stored value unchanged.
		setStartAppCount(-1);
	}
	
	public static void clearStartCount() {
		// Restarts counting: the next launch stores and reports 1.
		setStartAppCount(0);
	}
	
	@Override
	public void onTerminate() {
		dbHelper.close();
		super.onTerminate();
	}

}

/*
 * Holds app-wide state in static fields shared by the activities, tabs and menus: the loaded word
 * list, the favorites and recents source, preferences, assets and the change flags that
 * MainTabChangeListener reads and clears. loadWords fills the word list once from asset file
 * names, and the helpers format words and return to the splash screen.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.dalrovio.solutions.android.biblewordsfree.store.RecentFavoritesStore;

import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class WordStore {
	public static RecentFavoritesStore wordSource;
    public static final String dataFolder = "data";
	public static final int storageVersion = 1;
	public static final String audioExtension = ".mp3";
	public static final Comparator wordComparator = new WordComparator();
	public static SharedPreferences prefs;
	public static String[] words;
	public static BibleWordsApplication application;
	public static AssetManager assets;
	public static boolean indexChanged;
	public static boolean favoritesChanged;
	public static int tabIndex;
	public static String currentWord;
	public static final int recentLimit = 3;
	public static String [] supportEmails = {"help@vendor.example",
			"contact@mailhost.example"};
	public static String [] feedbackEmails = {"help@vendor.example",
			"contact@mailhost.example"};
	
	public static synchronized void loadWords() {
		// Loads only while words is null, so later calls return at once; assets must be set before
		// the first call.
		if (words == null) {
			System.out.println("initWords.");
			String [] tempWords;
			try {
				tempWords = assets.list("words");
			} catch (IOException except) {
				// Given the extension, so that the loop below strips it like an asset name's.
				tempWords = new String [] {"No words found" + audioExtension};
				except.printStackTrace();
			}
			// Cuts the last four characters off each name whatever they are, so every asset name
			// is expected to end with the extension; for example "Aaron.mp3" becomes "Aaron".
			for (int index = 0; index < tempWords.length; index++) {
				// Remove the extension
				tempWords[index] = tempWords[index].substring(0,
						tempWords[index].length() - audioExtension.length());
			}
			// Sorted with the case-insensitive comparator, so the word list is alphabetical
			// regardless of case.
			Arrays.sort(tempWords, wordComparator);
			words = tempWords;
			System.out.println("Loaded words.");
		}
	}

	public static int startCount = 0;
	

	/**
	 * Capitalizes the first letter of the word and every letter that follows
	 * a hyphen. The other characters are left unchanged.
	 * @param word
	 * @return the capitalized word
	 */
	public static String toTitleCase(String word) {
		// The word must be non-empty and must not end with a hyphen, since the first character and
		// the one after each hyphen are read; for example "mary-magdalene" becomes
		// "Mary-Magdalene".
		StringBuilder titleWord= new StringBuilder(word);
		titleWord.setCharAt(0, Character.toUpperCase(titleWord.charAt(0)));
		int index = -1;
		while ((index = titleWord.indexOf("-", index + 1)) != -1) {
			titleWord.setCharAt(index + 1, Character.toUpperCase(titleWord
						.charAt(index + 1)));
		}
		return titleWord.toString();
	}
	
	public static void openSplash(Activity activity) {
		Intent intent = new Intent(activity, SplashActivity.class);
		// CLEAR_TOP closes activities above an existing splash instance in the task, and finishing
		// this activity removes it from the back stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}

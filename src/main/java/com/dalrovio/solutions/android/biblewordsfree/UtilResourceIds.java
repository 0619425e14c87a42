package com.dalrovio.solutions.android.biblewordsfree;

/**
 * Each decimal value equals the aapt hex above it; for example, 0x7f070000 is 2131165184.
 */
public final class UtilResourceIds {

	// aapt resource value: 0x7f070001
	public static final int util_descriptions = 2131165185;

	// aapt resource value: 0x7f070000
	public static final int util_titles = 2131165184;
}

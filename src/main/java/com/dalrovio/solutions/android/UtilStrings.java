package com.dalrovio.solutions.android;

/**
 * Each value must equal its packaged resource id, so never edit one alone.
 */
public final class UtilStrings {
	public static final int util_descriptions = 2131165185;
	public static final int util_titles = 2131165184;
}

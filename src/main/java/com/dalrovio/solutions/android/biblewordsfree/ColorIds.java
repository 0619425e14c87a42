package com.dalrovio.solutions.android.biblewordsfree;

/**
 * Color IDs, all with the 0x7f05 prefix and listed by name, not by value. Because they are
 * compile-time constants, callers hold copies, so a changed value needs those callers rebuilt.
 */
public final class ColorIds {

	// aapt resource value: 0x7f050008
	public static final int black = 2131034120;

	// aapt resource value: 0x7f050005
	public static final int blue = 2131034117;

	// aapt resource value: 0x7f05000e
	public static final int blue_text = 2131034126;

	// aapt resource value: 0x7f050001
	public static final int dark_green = 2131034113;

	// aapt resource value: 0x7f05000a
	public static final int dark_red = 2131034122;

	// aapt resource value: 0x7f050000
	public static final int green = 2131034112;

	// aapt resource value: 0x7f050002
	public static final int medium_green = 2131034114;

	// aapt resource value: 0x7f050006
	public static final int orange = 2131034118;

	// aapt resource value: 0x7f050009
	public static final int pinkish = 2131034121;

	// aapt resource value: 0x7f050003
	public static final int red = 2131034115;

	// aapt resource value: 0x7f05000d
	public static final int small_text_blue = 2131034125;

	// aapt resource value: 0x7f05000c
	public static final int title_bar_blue = 2131034124;

	// aapt resource value: 0x7f05000b
	public static final int transparent = 2131034123;

	// aapt resource value: 0x7f050007
	public static final int white = 2131034119;

	// aapt resource value: 0x7f050004
	public static final int yellow = 2131034116;
}

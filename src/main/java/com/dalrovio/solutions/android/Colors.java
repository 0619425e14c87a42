package com.dalrovio.solutions.android;

/**
 * These are ids to resolve through the resources, not colour values to pass straight to a setter.
 */
public final class Colors {
	public static final int blue = 2131034117;
	public static final int orange = 2131034118;
	public static final int black = 2131034120;
	public static final int dark_green = 2131034113;
	public static final int medium_green = 2131034114;
	public static final int red = 2131034115;
	public static final int dark_red = 2131034122;
	public static final int pinkish = 2131034121;
	public static final int white = 2131034119;
	public static final int transparent = 2131034123;
	public static final int yellow = 2131034116;
	public static final int green = 2131034112;
}

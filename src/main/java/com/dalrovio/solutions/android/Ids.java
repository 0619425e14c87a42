package com.dalrovio.solutions.android;

/**
 * Ids are not consecutive: textView1 is 2130968578 but textView2 is 2130968608. Never compute one
 * from another.
 */
public final class Ids {
	public static final int none = 2130968576;
	public static final int full = 2130968577;
	public static final int textView1 = 2130968578;
	public static final int value = 2130968590;
	public static final int center = 2130968592;
	public static final int ok = 2130968593;
	public static final int cancel = 2130968594;
	public static final int message = 2130968589;
	public static final int list = 2130968595;
	public static final int RelativeLayout1 = 2130968591;
	public static final int scrollView1 = 2130968588;
	public static final int textView2 = 2130968608;
	public static final int text = 2130968629;
	public static final int check = 2130968628;
	public static final int LinearLayout1 = 2130968630;
	public static final int buttons = 2130968639;
}

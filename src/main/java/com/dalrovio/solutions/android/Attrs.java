package com.dalrovio.solutions.android;

/**
 * The hex entries in the Styleable arrays are these values; for example 0x7f010007 is fillColor,
 * 2130771975. Change a value here only together with its array entries.
 */
public final class Attrs {
	public static final int fillColor = 2130771975;
	public static final int borderColor = 2130771976;
	public static final int borderThickness = 2130771977;
	public static final int borderRounding = 2130771978;
	public static final int pressedTextColor = 2130771979;
	public static final int selectedFillColor = 2130771980;
	public static final int pressedFillColor = 2130771981;
	public static final int pressedBorderColor = 2130771982;
	public static final int dialog_layout_id = 2130771983;
	public static final int offTextColor = 2130771984;
	public static final int onTextColor = 2130771985;
	public static final int divider = 2130771986;
	public static final int date_format = 2130771987;
	public static final int time_format = 2130771988;
	public static final int dialog_theme = 2130771989;
	public static final int title_textview_id = 2130771990;
	public static final int listview_id = 2130771991;
	public static final int item_layout_id = 2130771992;
	public static final int textview_id = 2130771993;
	public static final int checkable_id = 2130771994;
	public static final int ok_button_id = 2130771995;
	public static final int none_string = 2130771996;
	public static final int all_string = 2130771997;
	/**
	 * options through typeface hold the lowest ids, 2130771968 to 2130771974, so they come first
	 * in any sorted Styleable array.
	 */
	public static final int options = 2130771968;
	public static final int selection = 2130771969;
	public static final int text = 2130771970;
	public static final int textColor = 2130771971;
	public static final int textSize = 2130771972;
	public static final int textStyle = 2130771973;
	public static final int typeface = 2130771974;
}

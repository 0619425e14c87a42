package com.dalrovio.solutions.android;

/**
 * Each array lists Attrs ids in ascending order. Each Array_attr constant is that attribute's
 * index in its array. For example, CenterText_fillColor is 5 because 0x7f010007 (fillColor) is the
 * sixth entry.
 */
public final class Styleable {
	public static final int[] BorderLayout = new int[] {
		0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a
	};
	public static final int BorderLayout_fillColor = 0;
	public static final int BorderLayout_borderColor = 1;
	public static final int BorderLayout_borderThickness = 2;
	public static final int BorderLayout_borderRounding = 3;
	public static final int[] CenterText = new int[] {
		0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a
	};
	public static final int CenterText_text = 0;
	public static final int CenterText_textColor = 1;
	public static final int CenterText_textSize = 2;
	public static final int CenterText_textStyle = 3;
	public static final int CenterText_typeface = 4;
	public static final int CenterText_fillColor = 5;
	public static final int CenterText_borderColor = 6;
	public static final int CenterText_borderThickness = 7;
	public static final int CenterText_borderRounding = 8;
	/**
	 * Choice leaves out ids it does not read, so its indices differ from CenterText's: fillColor
	 * is 3 here but 5 there.
	 */
	public static final int[] Choice = new int[] {
		0x7f010000, 0x7f010001, 0x7f010004, 0x7f010007, 0x7f01000a, 0x7f01000c, 0x7f010010, 0x7f010011, 0x7f010012
	};
	public static final int Choice_options = 0;
	public static final int Choice_selection = 1;
	public static final int Choice_textSize = 2;
	public static final int Choice_fillColor = 3;
	public static final int Choice_borderRounding = 4;
	public static final int Choice_selectedFillColor = 5;
	public static final int Choice_offTextColor = 6;
	public static final int Choice_onTextColor = 7;
	public static final int Choice_divider = 8;
	/**
	 * Adding or removing an id shifts every later index constant, so update the array and its
	 * constants together.
	 */
	public static final int[] CustomButton = new int[] {
		0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000d, 0x7f01000e
	};
	public static final int CustomButton_textColor = 0;
	public static final int CustomButton_textSize = 1;
	public static final int CustomButton_textStyle = 2;
	public static final int CustomButton_typeface = 3;
	public static final int CustomButton_fillColor = 4;
	public static final int CustomButton_borderColor = 5;
	public static final int CustomButton_borderThickness = 6;
	public static final int CustomButton_borderRounding = 7;
	public static final int CustomButton_pressedTextColor = 8;
	public static final int CustomButton_pressedFillColor = 9;
	public static final int CustomButton_pressedBorderColor = 10;
	/**
	 * dialog_layout_id, 0x7f01000f, is lower than dialog_theme, 0x7f010015, so it takes index 0.
	 */
	public static final int[] CustomButton_CustomButtonSpinner = new int[] {
		0x7f01000f, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d
	};
	public static final int CustomButton_CustomButtonSpinner_dialog_layout_id = 0;
	public static final int CustomButton_CustomButtonSpinner_dialog_theme = 1;
	public static final int CustomButton_CustomButtonSpinner_title_textview_id = 2;
	public static final int CustomButton_CustomButtonSpinner_listview_id = 3;
	public static final int CustomButton_CustomButtonSpinner_item_layout_id = 4;
	public static final int CustomButton_CustomButtonSpinner_textview_id = 5;
	public static final int CustomButton_CustomButtonSpinner_checkable_id = 6;
	public static final int CustomButton_CustomButtonSpinner_ok_button_id = 7;
	public static final int CustomButton_CustomButtonSpinner_none_string = 8;
	public static final int CustomButton_CustomButtonSpinner_all_string = 9;
	/**
	 * A one-entry array, so date_format is always index 0.
	 */
	public static final int[] CustomButton_DatePickerButton = new int[] {
		0x7f010013
	};
	public static final int CustomButton_DatePickerButton_date_format = 0;
	public static final int[] CustomButton_TimePickerButton = new int[] {
		0x7f010014
	};
	public static final int CustomButton_TimePickerButton_time_format = 0;
}

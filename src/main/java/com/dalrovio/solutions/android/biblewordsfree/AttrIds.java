package com.dalrovio.solutions.android.biblewordsfree;

/**
 * Attribute IDs, all with the 0x7f01 prefix and listed by name, not by value. Each decimal
 * constant must equal the hex above it, since a mismatch resolves a different attribute at
 * runtime. These are static final ints, so they are inlined into callers at compile time. After
 * any change, every class that reads them must be recompiled.
 */
public final class AttrIds {

    // aapt resource value: 0x7f01001d
    public static final int all_string = 2130771997;

    // aapt resource value: 0x7f010008
    public static final int borderColor = 2130771976;

    // aapt resource value: 0x7f01000a
    public static final int borderRounding = 2130771978;

    // aapt resource value: 0x7f010009
    public static final int borderThickness = 2130771977;

    // aapt resource value: 0x7f01001a
    public static final int checkable_id = 2130771994;

    // aapt resource value: 0x7f010013
    public static final int date_format = 2130771987;

    // aapt resource value: 0x7f01000f
    public static final int dialog_layout_id = 2130771983;

    // aapt resource value: 0x7f010015
    public static final int dialog_theme = 2130771989;

    // aapt resource value: 0x7f010012
    public static final int divider = 2130771986;

    // aapt resource value: 0x7f010007
    public static final int fillColor = 2130771975;

    // aapt resource value: 0x7f010018
    public static final int item_layout_id = 2130771992;

    // aapt resource value: 0x7f010017
    public static final int listview_id = 2130771991;

    // aapt resource value: 0x7f01001c
    public static final int none_string = 2130771996;

    // aapt resource value: 0x7f010010
    public static final int offTextColor = 2130771984;

    // aapt resource value: 0x7f01001b
    public static final int ok_button_id = 2130771995;

    // aapt resource value: 0x7f010011
    public static final int onTextColor = 2130771985;

    // aapt resource value: 0x7f010000
    public static final int options = 2130771968;

    // aapt resource value: 0x7f01000e
    public static final int pressedBorderColor = 2130771982;

    // aapt resource value: 0x7f01000d
    public static final int pressedFillColor = 2130771981;

    // aapt resource value: 0x7f01000b
    public static final int pressedTextColor = 2130771979;

    // aapt resource value: 0x7f01000c
    public static final int selectedFillColor = 2130771980;

    // aapt resource value: 0x7f010001
    public static final int selection = 2130771969;

    // aapt resource value: 0x7f010002
    public static final int text = 2130771970;

    // aapt resource value: 0x7f010003
    public static final int textColor = 2130771971;

    // aapt resource value: 0x7f010004
    public static final int textSize = 2130771972;

    // aapt resource value: 0x7f010005
    public static final int textStyle = 2130771973;

    // aapt resource value: 0x7f010019
    public static final int textview_id = 2130771993;

    // aapt resource value: 0x7f010014
    public static final int time_format = 2130771988;

    // aapt resource value: 0x7f010016
    public static final int title_textview_id = 2130771990;

    // aapt resource value: 0x7f010006
    public static final int typeface = 2130771974;
}

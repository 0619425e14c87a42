package com.dalrovio.solutions.android.biblewordsfree;

/**
 * Drawable IDs with the 0x7f02 prefix, running from 0x7f020000 for arrow_left to 0x7f02002a for
 * word_list_bg. Here name order and value order agree. Every decimal must equal the hex above it;
 * for example, 0x7f020000 is 2130837504. The values are inlined into callers, so changing any of
 * them requires recompiling every class that reads them.
 */
public final class DrawableIds {

	// aapt resource value: 0x7f020000
	public static final int arrow_left = 2130837504;

	// aapt resource value: 0x7f020001
	public static final int arrow_right = 2130837505;

	// aapt resource value: 0x7f020002
	public static final int arrow_up = 2130837506;

	// aapt resource value: 0x7f020003
	public static final int audio_pronunciation = 2130837507;

	// aapt resource value: 0x7f020004
	public static final int bible = 2130837508;

	// aapt resource value: 0x7f020005
	public static final int bible_text = 2130837509;

	// aapt resource value: 0x7f020006
	public static final int btn_star_big_empty = 2130837510;

	// aapt resource value: 0x7f020007
	public static final int btn_star_big_empty2 = 2130837511;

	// aapt resource value: 0x7f020008
	public static final int btn_star_big_empty_t = 2130837512;

	// aapt resource value: 0x7f020009
	public static final int btn_star_big_on = 2130837513;

	// aapt resource value: 0x7f02000a
	public static final int close = 2130837514;

	// aapt resource value: 0x7f02000b
	public static final int google1 = 2130837515;

	// aapt resource value: 0x7f02000c
	public static final int google2 = 2130837516;

	// aapt resource value: 0x7f02000d
	public static final int google_button_selector = 2130837517;

	// aapt resource value: 0x7f02000e
	public static final int history32 = 2130837518;

	// aapt resource value: 0x7f02000f
	public static final int ic_action_search = 2130837519;

	// aapt resource value: 0x7f020010
	public static final int ic_btn_round_more_normal = 2130837520;

	// aapt resource value: 0x7f020011
	public static final int ic_delete = 2130837521;

	// aapt resource value: 0x7f020012
	public static final int ic_menu_moreoverflow = 2130837522;

	// aapt resource value: 0x7f020013
	public static final int ic_notification_clear_all = 2130837523;

	// aapt resource value: 0x7f020014
	public static final int index32 = 2130837524;

	// aapt resource value: 0x7f020015
	public static final int launcher_icon = 2130837525;

	// aapt resource value: 0x7f020016
	public static final int more_information = 2130837526;

	// aapt resource value: 0x7f020017
	public static final int play1 = 2130837527;

	// aapt resource value: 0x7f020018
	public static final int play2 = 2130837528;

	// aapt resource value: 0x7f020019
	public static final int play_button_selector = 2130837529;

	// aapt resource value: 0x7f02001a
	public static final int presence_offline = 2130837530;

	// aapt resource value: 0x7f02001b
	public static final int red_round_rect = 2130837531;

	// aapt resource value: 0x7f02001c
	public static final int round = 2130837532;

	// aapt resource value: 0x7f02001d
	public static final int search = 2130837533;

	// aapt resource value: 0x7f02001e
	public static final int search32 = 2130837534;

	// aapt resource value: 0x7f02001f
	public static final int splash_bg = 2130837535;

	// aapt resource value: 0x7f020020
	public static final int start1 = 2130837536;

	// aapt resource value: 0x7f020021
	public static final int start2 = 2130837537;

	// aapt resource value: 0x7f020022
	public static final int start_button_selector = 2130837538;

	// aapt resource value: 0x7f020023
	public static final int tab_bg_selected = 2130837539;

	// aapt resource value: 0x7f020024
	public static final int tab_bg_selector = 2130837540;

	// aapt resource value: 0x7f020025
	public static final int tab_bg_unselected = 2130837541;

	// aapt resource value: 0x7f020026
	public static final int tab_text_selector = 2130837542;

	// aapt resource value: 0x7f020027
	public static final int wiki1 = 2130837543;

	// aapt resource value: 0x7f020028
	public static final int wiki2 = 2130837544;

	// aapt resource value: 0x7f020029
	public static final int wiki_button_selector = 2130837545;

	// aapt resource value: 0x7f02002a
	public static final int word_list_bg = 2130837546;
}

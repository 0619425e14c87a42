package com.dalrovio.solutions.android;

/**
 * Values have gaps, as from 2130903045 to 2130903049, so no id can be found by adding an offset.
 */
public final class Layouts {
	public static final int default_alert_textview = 2130903043;
	public static final int default_prompt_layout = 2130903044;
	public static final int default_select_layout = 2130903045;
	public static final int license_check_circumvention_warning = 2130903049;
	public static final int multi_spinner_item = 2130903054;
	public static final int single_spinner_item = 2130903057;
	public static final int single_spinner_item_old = 2130903058;
	public static final int spinner = 2130903059;
	public static final int spinner_old = 2130903060;
}

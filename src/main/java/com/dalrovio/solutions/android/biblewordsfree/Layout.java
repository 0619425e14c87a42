/*
 * Integer layout resource ids passed to a LayoutInflater to build screens, tabs, dialogs and list
 * rows. Each value must match the compiled layout it names.
 */
package com.dalrovio.solutions.android.biblewordsfree;

public final class Layout {
	public static final int about = 2130903040;
	public static final int border = 2130903041;
	public static final int confirm = 2130903042;
	public static final int default_alert_textview = 2130903043;
	public static final int default_prompt_layout = 2130903044;
	public static final int default_select_layout = 2130903045;
	/**
	 * Inflated by FavoritesPanel; like every panel layout it needs the wordlist, empty_list and
	 * not_empty_list views.
	 */
	public static final int favorites_tab = 2130903046;
	public static final int feedback_dialog = 2130903047;
	public static final int index_tab = 2130903048;
	public static final int license_check_circumvention_warning = 2130903049;
	public static final int main = 2130903050;
	public static final int menu = 2130903051;
	public static final int menu_item = 2130903052;
	public static final int more_tab = 2130903053;
	public static final int multi_spinner_item = 2130903054;
	public static final int play = 2130903055;
	/**
	 * Inflated by RecentsPanel; it also needs the clear_recents button.
	 */
	public static final int recents_tab = 2130903056;
	public static final int single_spinner_item = 2130903057;
	public static final int single_spinner_item_old = 2130903058;
	public static final int spinner = 2130903059;
	public static final int spinner_old = 2130903060;
	public static final int splash = 2130903061;
	public static final int splash_old = 2130903062;
	public static final int tabs_bg = 2130903063;
	/**
	 * Row layout that WordListAdapter inflates; it must hold word_item and favorite_marker.
	 */
	public static final int wordlist_item = 2130903064;
}

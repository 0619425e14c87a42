/*
 * Integer view ids that the panels and the adapter pass to findViewById to reach views inside
 * their inflated layouts. Each value must match the id the packaged layouts give that view, or
 * lookups return null.
 */
package com.dalrovio.solutions.android.biblewordsfree;

public final class Id {
	public static final int LinearLayout1 = 2130968630;
	public static final int RelativeLayout1 = 2130968591;
	public static final int about = 2130968626;
	public static final int bible = 2130968641;
	public static final int border = 2130968582;
	public static final int bottom = 2130968586;
	public static final int buttons = 2130968639;
	public static final int cancel = 2130968594;
	public static final int center = 2130968592;
	public static final int check = 2130968628;
	/**
	 * Button in the favorites layout that FavoritesPanel wires to ClearFavoritesListener;
	 * FavoritesPanel does not check it for null, so the layout must contain it.
	 */
	public static final int clear_favorites = 2130968597;
	/**
	 * Clear button in the recents layout, wired by RecentsPanel without a null check.
	 */
	public static final int clear_recents = 2130968638;
	/**
	 * Close button of the search bar; it is looked up only when search is enabled and is then used
	 * without a null check.
	 */
	public static final int close = 2130968607;
	public static final int compliment = 2130968603;
	public static final int divider = 2130968609;
	public static final int empty_list = 2130968600;
	public static final int enter = 2130968643;
	public static final int favorite = 2130968634;
	public static final int favorite_marker = 2130968649;
	public static final int favorites = 2130968614;
	public static final int favorites_menu = 2130968612;
	public static final int feedback = 2130968623;
	public static final int full = 2130968577;
	public static final int google = 2130968636;
	public static final int imageView1 = 2130968579;
	public static final int imageView2 = 2130968613;
	public static final int imageView3 = 2130968616;
	public static final int imageView4 = 2130968619;
	public static final int index = 2130968611;
	public static final int index_link = 2130968580;
	public static final int index_menu = 2130968610;
	/**
	 * Must be a CenterText when present; WordListPanel hides it when fast scroll is off and hands
	 * it to SectionIndexHelper when fast scroll is on.
	 */
	public static final int index_popup = 2130968599;
	public static final int left = 2130968583;
	public static final int list = 2130968595;
	public static final int loading_wheel = 2130968642;
	public static final int menu_image = 2130968621;
	public static final int menu_text = 2130968622;
	/**
	 * Optional in a panel layout: WordListPanel hides it when search is off, and checks it for
	 * null first.
	 */
	public static final int message = 2130968589;
	public static final int message_view = 2130968587;
	public static final int more = 2130968620;
	public static final int more_menu = 2130968618;
	public static final int next_word = 2130968632;
	public static final int none = 2130968576;
	/**
	 * Shown by updateEmptyState when the panel has words; every panel layout needs both this and
	 * empty_list.
	 */
	public static final int not_empty_list = 2130968596;
	public static final int ok = 2130968593;
	public static final int other = 2130968604;
	public static final int play = 2130968635;
	public static final int prev_word = 2130968633;
	public static final int problem = 2130968601;
	public static final int purchase = 2130968627;
	public static final int rate = 2130968624;
	public static final int recent_link = 2130968581;
	public static final int recents = 2130968617;
	public static final int recents_menu = 2130968615;
	public static final int right = 2130968585;
	public static final int screen = 2130968640;
	public static final int scrollView1 = 2130968588;
	/**
	 * EditText that gets the SearchTextWatcher when search is enabled.
	 */
	public static final int search_text = 2130968606;
	public static final int searchbar = 2130968605;
	public static final int share = 2130968625;
	public static final int suggestion = 2130968602;
	public static final int tabsLayout = 2130968646;
	public static final int tabsText = 2130968647;
	public static final int text = 2130968629;
	public static final int textView1 = 2130968578;
	public static final int textView2 = 2130968608;
	public static final int title1 = 2130968644;
	public static final int title2 = 2130968645;
	public static final int top = 2130968584;
	public static final int value = 2130968590;
	public static final int wikipedia = 2130968637;
	public static final int word = 2130968631;
	/**
	 * TextView in each list row that shows the title-cased word.
	 */
	public static final int word_item = 2130968648;
	/**
	 * ListView in each panel layout that receives the WordListAdapter.
	 */
	public static final int wordlist = 2130968598;
}

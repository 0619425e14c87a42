package com.dalrovio.solutions.android;

/**
 * Declaration order is not numeric order. app_name is the lowest at 2131099648 and quit_button the
 * highest at 2131099663. Keep every value unique.
 */
public final class Strings {
	public static final int chooseCalendar = 2131099649;
	public static final int allow = 2131099656;
	public static final int buy_button = 2131099661;
	public static final int retry_button = 2131099662;
	public static final int quit_button = 2131099663;
	public static final int unlicensed_dialog_body = 2131099659;
	public static final int chooseReport = 2131099651;
	public static final int app_name = 2131099648;
	public static final int dont_allow = 2131099655;
	public static final int chooseAccount = 2131099650;
	public static final int application_error = 2131099657;
	public static final int unlicensed_dialog_retry_body = 2131099660;
	public static final int batchInsertBegin = 2131099652;
	public static final int check_license = 2131099653;
	public static final int checking_license = 2131099654;
	public static final int unlicensed_dialog_title = 2131099658;
}

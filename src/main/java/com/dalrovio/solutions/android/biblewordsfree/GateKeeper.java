/*
 * Passes SplashActivity, a key provider, a salt provider and the debug flag to the
 * LicenseCheckActivity constructor.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import com.dalrovio.solutions.android.biblewordsfree.keys.EncodedKeyProvider;
import com.dalrovio.solutions.android.biblewordsfree.keys.LicenseSaltProvider;
import com.dalrovio.solutions.android.commoncode.licensing.LicenseCheckActivity;

public class GateKeeper extends LicenseCheckActivity {
	
	/**
	 * Static because it is used in the super() call, where instance fields cannot yet be read.
	 */
	private static boolean debugMode = false;

	public GateKeeper() {
		super(
				SplashActivity.class,
				new EncodedKeyProvider(),
				new LicenseSaltProvider(),
				debugMode);
	}
}

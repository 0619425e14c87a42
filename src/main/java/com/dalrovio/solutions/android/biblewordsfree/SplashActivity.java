/*
 * Loading screen. On every resume it checks whether WordStore.words is loaded. If not, it shows a
 * loading wheel and starts a SplashThread. If so, it shows the enter button, which is wired to
 * SplashStartListener. It also hosts a managed rate-this-app dialog whose three buttons each have
 * their own listener.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.dalrovio.solutions.android.commoncode.licensing.CrashReporter;

public class SplashActivity extends Activity {

	protected static final int RATE_DIALOG_ID = 1;
	private Dialog rateDialog;
	View enterButton;
	View loadingWheel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The crash reporter is attached before super.onCreate, so it is in place during the rest
		// of setup.
		CrashReporter.getInstance().attach(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		loadingWheel = findViewById(R.id.loading_wheel);
		loadingWheel.setVisibility(View.INVISIBLE);
		enterButton = findViewById(R.id.enter);
		// Both views start hidden; checkDataReady in onResume decides which one to show.
		enterButton.setVisibility(View.INVISIBLE);
		enterButton.setOnClickListener(new SplashStartListener(this));
	}
	
	@Override 
	protected void onResume() { 
		super.onResume(); 
		checkDataReady(); 
	}


	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
    	switch (id) {
    	case RATE_DIALOG_ID:
    		return createRateDialog();
    	default:
    		return super.onCreateDialog(id, args);
    	}
    }
	
	final void showRateDialog() {
		// Skips showing the dialog while the activity is finishing.
		if (!this.isFinishing()) {
			showDialog(RATE_DIALOG_ID);
		}
	}
    
	private Dialog createRateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the back key cannot close it; one of the three buttons must be
		// pressed.
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new MarketDialogListener(this));
		builder.setNegativeButton("Maybe Later", new MaybeLaterDialogListener(this));
		builder.setNeutralButton("No Thanks", new NoThanksDialogListener(this));
		builder.setMessage("Would you like to rate this app now?");
		rateDialog = builder.create();
        return rateDialog;
	}
	
	/**
	 * Check if words array exists
	 */
	protected void checkDataReady() {
		// The wheel and the button are set as a pair, so exactly one of them is visible.
		if (WordStore.words != null) {
			loadingWheel.setVisibility(View.INVISIBLE);
			enterButton.setVisibility(View.VISIBLE);
		} else {
			loadingWheel.setVisibility(View.VISIBLE);
			enterButton.setVisibility(View.INVISIBLE);
			SplashThread splashThread = new SplashThread(this);
			splashThread.start();
		}
	}
	
	
}

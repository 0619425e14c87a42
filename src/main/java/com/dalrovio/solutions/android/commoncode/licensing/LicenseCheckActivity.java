package com.dalrovio.solutions.android.commoncode.licensing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.dalrovio.solutions.android.Layouts;
import com.dalrovio.solutions.android.Strings;

/**
 * Activity that checks the application's license before starting the next
 * activity. Implementations provide the activity to start when access is
 * allowed, the public key and a salt.
 * <p></p>
 * When access is not allowed, a dialog offers to retry the check or to buy
 * the application, or to quit.
 */
public class LicenseCheckActivity extends Activity {
	/** Arbitrary code passed to the allow callback when a failed check is bypassed. */
	public static final int REQUEST_CODE = 123456;
	
	/**
	 * The public key is a required field for license checking.
	 */
	private final String publicKey;
	
	/** 
	 * The salt used to obfuscate the stored license data.
	 */
	private final byte[] salt;
	
	/**
	 * When true, shows a warning and allows access even if the license check
	 * fails.
	 */
	Boolean circumventionWarning;

	/** The next activity to call.
	 */
	Class nextActivity;

	private com.b.a.a.a.j licenseChecker;
	private com.b.a.a.a.n callback;
	private Handler handler;
	
	/**
	 * It is imperative that the app call an Android activity upon allowing the user
	 * access. This constructor provides a location to do this.
	 * It also provides a location to provide the public key and salt for 
	 * validating the app.
	 * @param nextActivity The Activity class to call. Typically the main activity of the app.
	 * @param publicKeyProvider The class with a method to provide the public key
	 * @param saltProvider The class with a method to provide the salt
	 */
	protected LicenseCheckActivity(Class nextActivity, PublicKeyProvider publicKeyProvider, SaltProvider saltProvider) {
		super();
		this.nextActivity = nextActivity;
		this.publicKey = publicKeyProvider.getPublicKey();
		this.salt = saltProvider.getSalt();
	}
	
	/**
	 * It is imperative that the app call an Android activity upon allowing the user
	 * access. This constructor provides a location to do this.
	 * It also provides a location to provide the public key and salt for 
	 * validating the app.
	 * @param nextActivity The Activity class to call. Typically the main activity of the app.
	 * @param publicKeyProvider The class with a method to provide the public key
	 * @param saltProvider The class with a method to provide the salt
	 * @param warn If this parameter is true, users see a warning message and are let into the app
	 */
	protected LicenseCheckActivity(Class nextActivity, PublicKeyProvider publicKeyProvider, SaltProvider saltProvider, boolean warn) {
		super();
		this.nextActivity = nextActivity;
		this.publicKey = publicKeyProvider.getPublicKey();
		this.salt = saltProvider.getSalt();
		this.circumventionWarning = warn;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        if (circumventionWarning != null && circumventionWarning) {
	    	final LayoutInflater inflater = LayoutInflater.from(this);
	    	View layout = inflater.inflate(Layouts.license_check_circumvention_warning, null);

	    	Toast toast = new Toast(this);
	        toast.setView(layout);
	        toast.setDuration(Toast.LENGTH_LONG);
	        toast.show();
        }

        handler = new Handler();

        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        callback = new LicenseCallback(this);

        // Construct the license checker with the response handler.
        licenseChecker = new com.b.a.a.a.j(this,
                new ServerResponseHandler(this, new com.b.a.a.a.a_2(
                        salt, getPackageName(), deviceId)),
                        publicKey);

        startLicenseCheck();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        final boolean bRetry = id == 1;
        return new AlertDialog.Builder(this)
            .setTitle(Strings.unlicensed_dialog_title)
            .setMessage(bRetry ? Strings.unlicensed_dialog_retry_body : Strings.unlicensed_dialog_body)
            .setPositiveButton(bRetry ? Strings.retry_button : Strings.buy_button, new PositiveButtonListener(this, bRetry))
            .setNegativeButton(Strings.quit_button, new QuitOnClickListener(this))
            .create();
    }

    /**
     * Calls the licensing library.
     */
    final void startLicenseCheck() {
        setProgressBarIndeterminateVisibility(true);
        licenseChecker.a(callback);
    }

    void hideProgressWithMessage(String result) {
        handler.post(new HideProgressRunnable(this));
    }

    void showLicenseDialog(boolean bRetry) {
        handler.post(new ShowDialogRunnable(this, bRetry));
    }

    @Override
    protected void onDestroy() {
        licenseChecker.a();
        super.onDestroy();
    }
}

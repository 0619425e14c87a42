package com.dalrovio.solutions.android.commoncode.licensing;

import android.content.Intent;

import com.dalrovio.solutions.android.Strings;

class LicenseCallback implements com.b.a.a.a.n {
    final LicenseCheckActivity activity;

    LicenseCallback(LicenseCheckActivity activity) {
        this.activity = activity;
    }

    public void a(int response) {
    	if (!activity.isFinishing()) {
    		// Hide the progress indicator.
    		activity.hideProgressWithMessage(activity.getString(Strings.allow));
    		
            // Activity to call to allow access.
            Intent intent = new Intent(activity, activity.nextActivity);

            // Start the next activity.
            activity.startActivity(intent);
            
            // Destroy this one.
            activity.finish();
        }
    }

    public void b(int reason) {
        // showDialog(0 or 1) will call onCreateDialog() eventually.
        if (!activity.isFinishing()) {
        	if (activity.circumventionWarning != null && activity.circumventionWarning) {
        		a(LicenseCheckActivity.REQUEST_CODE);
        	} else {
                // Hide the progress indicator.
                activity.hideProgressWithMessage(activity.getString(Strings.dont_allow));
        		
        		// Show the retry dialog; 291 is the retry response code.
            	activity.showLicenseDialog(reason == 291);
        	}
        }
    }

    public void c(int errorCode) {
    	if (!activity.isFinishing()) {
        	if (activity.circumventionWarning != null && activity.circumventionWarning) {
        		a(LicenseCheckActivity.REQUEST_CODE);
        	} else {
                String result = String.format(activity.getString(Strings.application_error), errorCode);
                activity.hideProgressWithMessage(result);
        	}
        }
    }
}

package com.dalrovio.solutions.android.commoncode.licensing;

class ShowDialogRunnable implements Runnable {
    final LicenseCheckActivity activity;

    /**
     * If true, shows the "Retry" button, otherwise "Buy".
     */
    private final boolean retry;

    /**
     * @param retry If true, shows the "Retry" button, otherwise "Buy"
     */
    ShowDialogRunnable(LicenseCheckActivity activity,
    		boolean retry) {
        this.activity = activity;
		this.retry = retry;
    }

    public void run() {
        activity.setProgressBarIndeterminateVisibility(false);
        activity.showDialog(retry ? 1 : 0);
    }
}

/*
 * Dialog button handler that closes the dialog and lets the user send a crash report by email,
 * filling the subject, recipient and body from the reporter and the report text.
 */
package com.dalrovio.solutions.android.commoncode.licensing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class SendReportListener implements DialogInterface.OnClickListener {
    final CrashReporter reporter;
    private final String report;
    private final Context context;

    SendReportListener(CrashReporter reporter, String report, Context context) {
        this.reporter = reporter;
        this.report = report;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Intent sendIntent = new Intent(Intent.ACTION_SEND);

        String subject = "Error report from application " + reporter.applicationName;
        String body =  report;

        sendIntent.putExtra(Intent.EXTRA_EMAIL, reporter.recipientEmail);
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The message/rfc822 type narrows the chooser to apps that handle email.
        sendIntent.setType("message/rfc822");

        // Wrapping the intent in a chooser makes the user pick an app each time.
        context.startActivity(Intent.createChooser(sendIntent, "Select method:"));
    }
}

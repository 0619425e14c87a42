package com.dalrovio.solutions.android.commoncode.licensing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the report of each uncaught exception in a ".stacktrace" file of the application, and at
 * the next attach offers each saved report for sending by mail.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
	private static final CrashReporter instance = new CrashReporter();

	String applicationName;
	String[] recipientEmail;
	private Context context;
	private Thread.UncaughtExceptionHandler previousHandler;

	public static CrashReporter getInstance() {
		return instance;
	}

	/**
	 * @param recipients the mail addresses that reports are sent to
	 */
	public void init(Context context, String[] recipients) {
		this.context = context;
		this.recipientEmail = recipients;
		this.applicationName = CommonUtils.getAppName(context);
		// A second init must not chain this handler to itself.
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current != this) {
			previousHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		File file = new File(context.getFilesDir(), System.currentTimeMillis() + ".stacktrace");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(buildReport(ex).getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * Offers each saved report in a dialog, Send or Dismiss, and deletes its file so it is
	 * offered once.
	 */
	public void attach(Activity activity) {
		File[] reports = activity.getFilesDir().listFiles(new StackTraceFilter(this));
		if (reports == null) {
			return;
		}
		for (File file : reports) {
			try {
				String report = CommonUtils.readStream(new FileInputStream(file));
				file.delete();
				new AlertDialog.Builder(activity)
						.setTitle(applicationName)
						.setMessage("The application stopped unexpectedly last time. Send the error report?")
						.setPositiveButton("Send", new SendReportListener(this, report, activity))
						.setNegativeButton("Dismiss", new DismissListener(this))
						.show();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The application, its version and the device it runs on.
	 */
	public String getReportText() {
		return "Application: " + applicationName + " " + CommonUtils.getAppVersion(context)
				+ " (" + context.getPackageName() + ")\n"
				+ "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
				+ "Android: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")\n";
	}

	public String buildReport(Throwable ex) {
		return getReportText() + "\n" + CommonUtils.stackTraceToString(ex);
	}

	public String[] getRecipients() {
		return recipientEmail;
	}
}

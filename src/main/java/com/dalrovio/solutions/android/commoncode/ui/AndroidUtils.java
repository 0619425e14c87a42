package com.dalrovio.solutions.android.commoncode.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Framework utilities.
 */
public class AndroidUtils {

    /**
     * Reads View's private mOnClickListener field by reflection; throws NoSuchFieldException where
     * the platform lacks that field.
     */
    public static View.OnClickListener getOnClickListener(View v)
            throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        Class viewClass = Class.forName("android.view.View");
        Field listenerField = viewClass.getDeclaredField("mOnClickListener");
        boolean wasAccessible = listenerField.isAccessible();
        listenerField.setAccessible(true);
        View.OnClickListener result = (View.OnClickListener) listenerField.get(v);
        // Puts the accessible flag back to what it was before the read.
        listenerField.setAccessible(wasAccessible);
        return result;
    }

    /**
     * When root is a ViewGroup only its descendants change; the group's own enabled state is left
     * as it is.
     */
    public static void setEnabledRecursive(boolean enabledFlag, View root) {
        if (root instanceof ViewGroup) {
            ViewGroup rootGroup = (ViewGroup) root;
            for (int i = 0; i < rootGroup.getChildCount(); i++) {
                View child = rootGroup.getChildAt(i);

                // Each child is set before its own children are visited.
                child.setEnabled(enabledFlag);
                if (child instanceof ViewGroup)
                    setEnabledRecursive(enabledFlag, (ViewGroup) child);
            }
        } else
            root.setEnabled(enabledFlag);
    }

    /**
     * Same as {@link #sendEmailWithAttachmentNames} with the email composed as 'text/plain'.
     *
     * @param context         the context
     * @param to              the person to whom this mail is being sent. Can be {@code null}.
     * @param cc              the person to whom this mail is being CC'd. Can be {@code null}
     * @param subject         a descriptive subject. Can be {@code null}.
     * @param body            the body of the message. Can be {@code null}.
     * @param attachmentNames the names of the files to attach. Can be {@code null}.
     * @param fileContents    not used
     */
    public static void sendEmail(Context context, String to, String cc, String subject, String body,
                                 String[] attachmentNames, String fileContents[]) {
        // fileContents is passed along, but sendEmailWithAttachmentNames never reads it.
        sendEmailWithAttachmentNames(context, to, cc, subject, body, attachmentNames, fileContents, false);
    }

    /**
     * Attaches existing files to an email.
     * <p>
     * The filenames are resolved in the application's
     * {@link Context#getExternalFilesDir(String)} folder, which is created if needed.
     * </p>
     *
     * @param context         the context
     * @param to              the person to whom this mail is being sent. Can be {@code null}.
     * @param cc              the person to whom this mail is being CC'd. Can be {@code null}
     * @param subject         a descriptive subject. Can be {@code null}.
     * @param body            the body of the message. Can be {@code null}.
     * @param attachmentNames the names of the files to attach. Can be {@code null}.
     * @param fileContents    not used
     * @param asHtml          when {@code true}, the email will be composed as 'text/html'.
     */
    public static void sendEmailWithAttachmentNames(Context context, String to, String cc, String subject, String body,
                                                    String[] attachmentNames, String[] fileContents, boolean asHtml) {
        // Files are only referenced here, never written or checked for existence.
        ArrayList<File> files = new ArrayList<File>();
        if (attachmentNames != null)
            for (int i = 0; i < attachmentNames.length; i++) {
                // If external storage is unavailable this folder is null and mkdirs throws
                // NullPointerException.
                File extFolder = context.getExternalFilesDir(null);
                extFolder.mkdirs();
                files.add(new File(extFolder, attachmentNames[i]));
            }
        sendEmailWithFiles(context, to, cc, subject, body, files.toArray(new File[0]), asHtml);
    }

    /**
     * @param files      the files to attach to the email
     * @param composedAs when {@code true}, the email will be composed as 'text/html', else as 'text/plain'
     */
    public static void sendEmailWithFiles(Context context, String to, String cc, String subject, String body,
                                          File[] files, boolean composedAs) {
        // ACTION_SEND_MULTIPLE is used even for zero or one file; EXTRA_STREAM is always set,
        // possibly to an empty list.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType((composedAs) ? "text/html" : "text/plain");
        if (to != null)
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        if (cc != null)
            intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        if (subject != null)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (body != null)
            intent.putExtra(Intent.EXTRA_TEXT, body);
        ArrayList<Uri> uris = new ArrayList<Uri>();
        if (files != null) {
            for (int i = 0; i < files.length; i++)
                uris.add(Uri.fromFile(files[i]));
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        context.startActivity(intent);
    }

    /**
     * Writes each of {@code fileContents} into a file of the matching name in the
     * application's external files folder and attaches those files to an email.
     *
     * @throws IOException if a file cannot be written
     */
    private static void sendEmailWithAttachmentContents(Context context, String to, String cc, String subject,
                                                        String body, String[] attachmentNames, String[] fileContents, boolean asHtml) throws IOException {
        // fileContents is matched to attachmentNames by index and needs at least as many entries;
        // existing files of those names are overwritten.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType((asHtml) ? "text/html" : "text/plain");
        if (to != null)
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        if (cc != null)
            intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        if (subject != null)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (body != null)
            intent.putExtra(Intent.EXTRA_TEXT, body);
        ArrayList<Uri> uris = new ArrayList<Uri>();
        if (attachmentNames != null) {
            for (int i = 0; i < attachmentNames.length; i++) {
                File extFolder = context.getExternalFilesDir(null);
                extFolder.mkdirs();
                File attachment = new File(extFolder, attachmentNames[i]);
                attachment.deleteOnExit();
                FileOutputStream out = new FileOutputStream(attachment);
                // getBytes uses the platform default charset.
                out.write(fileContents[i].getBytes());
                out.close();
                uris.add(Uri.fromFile(attachment));
            }
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        context.startActivity(intent);
    }

    /**
     * Places a String in a private file of the given name,
     * in the application's internal folder.
     *
     * @param context     the context whose private files folder is used
     * @param fileContent the String to write into this file
     * @param fileName    the name by which this file will be saved
     * @throws IOException
     */
    public static void writePrivateFile(Context context, String fileContent, String fileName) throws IOException {
        // MODE_PRIVATE replaces any existing content of the file.
        FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        // getBytes uses the platform default charset.
        try {
            out.write(fileContent.getBytes());
        } finally {
            out.close();
        }
    }

    /**
     * Silently stops if a tab indicator's title is not a TextView.
     *
     * @param context the context for which to style the tabs
     */
    public static void styleTabs(TabHost tabHost, Context context) {
        // Only the TextView cast is caught; a failure stops the loop, and tabs already handled
        // stay styled.
        try {
            TabWidget tabWidget = tabHost.getTabWidget();

            for (int i = 0; i < tabWidget.getChildCount(); i++) {
                View tabIndicator = tabWidget.getChildAt(i);
                // Layout heights are in pixels, so 50 is not scaled for screen density.
                tabIndicator.getLayoutParams().height = 50;

                TextView tv = (TextView) tabIndicator.findViewById(android.R.id.title);

                if (tv != null) {
                    tv.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                    tv.setGravity(Gravity.BOTTOM);
                }
            }
        } catch (ClassCastException e) {
        }
    }

    public static Uri getResourceUri(Context context, String resourceName) {
        // resourceName is appended as is, so it must be the rest of the path, such as a numeric id
        // or type/name.
        return Uri.parse(
                "android.resource://" + context.getPackageName() + "/" + resourceName);
    }

    /**
     * Discover if the background service is running.
     *
     * @param context   - the context used to reach the activity manager
     * @param className - the className of the service to be tested
     */
    public static boolean isServiceRunning(Context context, String className) {
        // Integer.MAX_VALUE asks for every running service; a match needs the full class name.
        for (ActivityManager.RunningServiceInfo service
                : ((ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE))
                .getRunningServices(Integer.MAX_VALUE))
            if (className.equals(service.service.getClassName()))
                return true;
        return false;
    }

    /**
     * @param context - the context used to reach the activity manager
     * @param c       - the Class of the service to be tested
     */
    public static boolean isServiceRunning(Context context, Class c) {
        // Matching uses the canonical name, which equals the reported class name for top-level
        // classes.
        return isServiceRunning(context, c.getCanonicalName());
    }
}

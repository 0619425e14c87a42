/*
 * Checked exception for report failures, with an optional message and no cause or extra data.
 */
package com.dalrovio.solutions.android.commoncode.licensing;

/**
* Represents a report exception
*/
public class ReportException extends Exception {
    private static final long serialVersionUID = 1L;

    public ReportException() {
    }

    public ReportException(String msg) {
        super(msg);
    }
}

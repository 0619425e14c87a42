/*
 * Accepts files whose name ends in .stacktrace, ignoring the directory; the match is
 * case-sensitive, so crash.STACKTRACE is rejected.
 */
package com.dalrovio.solutions.android.commoncode.licensing;

import java.io.File;
import java.io.FilenameFilter;

class StackTraceFilter implements FilenameFilter {
    final CrashReporter reporter;

    StackTraceFilter(CrashReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public boolean accept(File dir, String file) {
        return file.endsWith(".stacktrace");
    }
}

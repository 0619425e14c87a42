/*
 * Keeps at most one wake lock for the whole process. acquire creates and takes a lock only when
 * none is held; release frees it and clears the field so a later acquire makes a new one. Both are
 * synchronized on the class.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

/**
 * Holds a single static wake lock. Needs the
 * <code>android.permission.WAKE_LOCK</code> permission.
 */
public abstract class WakeLockHelper {

    private static PowerManager.WakeLock wakeLock;
    /**
     * Declared before the static block so it is already set when that block logs; acquire replaces
     * it.
     */
    private static String tag = WakeLockHelper.class.getName();

    static {
        log(WakeLockHelper.class.getName() + ".init()");
    }

    /**
     * @param tag - a tag with which to identify the wakelock, also used for logging
     */
    public synchronized static void acquire(Context context, String tag) {
        if (wakeLock != null) {
            log("Acquire called while already acquired. Ignoring.");
            return;
        }
        WakeLockHelper.tag = tag;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // The lock keeps the screen on at full brightness, turns it on when taken, and keeps it on
        // briefly after release.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, tag);
        wakeLock.acquire();
        log("acquired");
    }

    public synchronized static void release() {
        if (wakeLock != null) {
            wakeLock.release();
            log("released");
            wakeLock = null;
        } else {
            log("release called while not acquired. Ignoring.");
        }
    }

    private static void log(String msg) {
        Log.d(tag, msg);
    }
}

/*
 * Routes billing service events to the one PurchaseObserver held in a static field, and starts
 * purchase verification on a background thread. Setting and clearing the observer are synchronized
 * on the class. VerifyTask holds the same lock while it posts a verified result, but the dispatch
 * methods read the field without it. Each dispatch does nothing when no observer is set.
 */
package com.dalrovio.solutions.android.commoncode.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ResponseHandler {
    private static final String TAG = "ResponseHandler";
    /**
     * Shared by all dispatch methods and by VerifyTask; null means no UI is listening.
     */
    static PurchaseObserver observer;

    /**
     * Registers an observer that tracks the state of in-app billing.
     * Currently, only one observer per application is supported.
     * @param purchaseObserver the observer to register
     */
    public synchronized static void setObserver(PurchaseObserver purchaseObserver) {
        ResponseHandler.observer = purchaseObserver;
    }

    /**
     * Unregisters the in-app billing observer.
     * @param purchaseObserver the observer to unregister
     */
    public synchronized static void clearObserver(PurchaseObserver purchaseObserver) {
        observer = null;
    }

    public static void dispatchBillingSupported(boolean supported, ConfirmResult extra) {
        if (observer != null)
            observer.onCheckBillingSupported(supported, extra);
    }

    public static void dispatchPendingIntent(PendingIntent intent, Intent fillIntent) {
        if (observer == null)
            Log.d(TAG, "UI is not running");
        else {
            observer.startIntentSender(intent, fillIntent);
        }
    }

    public static void startVerification(Context context, Purchase request,
                                         String productId, String extra, long time, String verificationData) {
        // Each call gets its own thread, so the database work in VerifyTask never blocks the
        // caller; the result arrives later through the observer's handler.
        new Thread(new VerifyTask(context, extra, productId, request, time, verificationData)).start();
    }

    public static void dispatchRestoreResponse(Context context, RestoreResponse response, ResponseData extra) {
        if (observer != null)
            observer.onRestoreResponse(response, extra);
    }

    public static void dispatchPurchaseResponse(Context context, PurchaseResponse response, ResponseData extra) {
        if (observer != null)
            observer.onPurchaseResponse(response, extra);
    }
}

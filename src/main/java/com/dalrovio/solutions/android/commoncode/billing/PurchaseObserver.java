package com.dalrovio.solutions.android.commoncode.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Receives billing events. Purchase state changes are posted to the handler
 * given at construction.
 */
abstract class PurchaseObserver {
    private static final String TAG = "PurchaseObserver";

    /**
     * Parameter types of Activity.startIntentSender: the sender, the fill-in intent, the flags
     * mask, the flags values and the extra flags.
     */
    private static final Class[] START_INTENT_SENDER_SIGNATURE = new Class[] {
        IntentSender.class, Intent.class, int.class, int.class, int.class
    };
    protected final Activity activity;
    protected BillingService manager;
    private final Handler handler;
    private Method startIntentSenderMethod;
    private Object[] startIntentSenderArgs;

    public PurchaseObserver(Activity activity, BillingService billingService, Handler handler) {
        super();
        this.activity = activity;
        this.handler = handler;
        this.manager = billingService;
        // One argument array is reused by every startIntentSender call, so calls must not overlap.
        startIntentSenderArgs = new Object[5];
        // The lookup runs once, at construction, not on each launch.
        findStartIntentSender();
    }

    public BillingService getManager() {
        return manager;
    }

    /**
    * Looks up Activity.startIntentSender() by reflection. Leaves the method
    * null when it cannot be found or accessed.
    */
    private void findStartIntentSender() {
        try {
            startIntentSenderMethod = activity.getClass().getMethod("startIntentSender",
                    START_INTENT_SENDER_SIGNATURE);
        } catch (SecurityException e) {
            startIntentSenderMethod = null;
        } catch (NoSuchMethodException e) {
            startIntentSenderMethod = null;
        }
    }

    /**
     * Launches the pending intent from the activity when startIntentSender was found; otherwise it
     * sends the PendingIntent directly. Failures are logged, not thrown to the caller.
     */
    void startIntentSender(PendingIntent intent, Intent intentFillIn) {
        if (startIntentSenderMethod != null) {
            try {
                startIntentSenderArgs[0] = intent.getIntentSender();
                startIntentSenderArgs[1] = intentFillIn;
                // Zero flags mask, flags values and extra flags, so no intent flags are changed.
                startIntentSenderArgs[2] = 0;
                startIntentSenderArgs[3] = 0;
                startIntentSenderArgs[4] = 0;
                startIntentSenderMethod.invoke(activity, startIntentSenderArgs);
            } catch (Exception e) {
                Log.e(TAG, "error starting activity", e);
            }
        } else {
            // Without startIntentSender, send the PendingIntent directly.
            try {
                intent.send(activity, 0, intentFillIn);
            } catch (PendingIntent.CanceledException e) {
                Log.e(TAG, "error starting activity", e);
            }
        }
    }

    /**
    * Posts a purchase state change to the handler, which then calls
    * {@link #onPurchaseStateChanged}.
    */
    void postResponse(Purchase purchase, String sku, int purchaseState, long startTime, String orderId) {
        // The observer callback runs on the handler's thread, not the caller's. Arguments map in
        // order: sku becomes itemId, purchaseState becomes quantity, startTime becomes
        // purchaseTime and orderId becomes developerPayload.
        this.handler.post(new ResponseTask(this, purchase, sku, purchaseState, startTime, orderId));
    }

    /**
    * Called when the billing service has responded to a restore transactions request.
    */
    public abstract void onRestoreResponse(RestoreResponse response, ResponseData extra);

    /**
    * Called when the billing service has responded to a purchase request.
    */
    public abstract void onPurchaseResponse(PurchaseResponse response, ResponseData extra);

    /**
    * Called when there is a change in the state of a purchase.
    */
    public abstract void onPurchaseStateChanged(Purchase state, String itemId, int quantity, long purchaseTime, String developerPayload);

    /**
    * Called when the billing service has responded to a request for supported features.
    */
    public abstract void onCheckBillingSupported(boolean supported, ConfirmResult extra);
}

/*
 * Records a purchase verification in a new BillingDatabase, off the caller's thread, then posts
 * the returned status to the registered observer.
 */
package com.dalrovio.solutions.android.commoncode.billing;

import android.content.Context;

class VerifyTask implements Runnable {
    private final Context context;
    private final String itemId ;
    private final String payload;
    private final Purchase request;
    private final long requestId;
    private final String extra;

    VerifyTask(Context context, String itemId, String payload, Purchase request, long requestId, String extra) {
        this.context = context;
        this.itemId = itemId;
        this.payload = payload;
        this.request = request;
        this.requestId = requestId;
        this.extra = extra;
    }

    @Override
    public void run() {
        BillingDatabase billingDatabase = new BillingDatabase(context);
        int status = billingDatabase.recordVerification(itemId, payload, request, requestId, extra);
        billingDatabase.close();

        // Uses the same lock as setObserver and clearObserver, so the observer can't be swapped
        // between the null check and the post; without an observer the result is only stored.
        synchronized (ResponseHandler.class) {
            if (ResponseHandler.observer != null) {
                ResponseHandler.observer.postResponse(request, payload, status, requestId, extra);
            }
        }
    }
}

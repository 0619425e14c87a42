/*
 * Carries one purchase state change from a background thread to a PurchaseObserver. postResponse
 * wraps the values in this task and posts it to the observer's handler, so the callback runs on
 * that handler's thread.
 */
package com.dalrovio.solutions.android.commoncode.billing;

/**
* Delivers a purchase state change to a PurchaseObserver.
*/
class ResponseTask implements Runnable {
    final PurchaseObserver observer;
    private final Purchase request;
    private final String productId;
    private final int responseCode;
    private final long time;
    private final String signedData;

    ResponseTask(PurchaseObserver observer,
                 Purchase request, String productId, int responseCode, long time, String signedData) {
        this.observer = observer;
        this.request = request;
        this.productId = productId;
        this.responseCode = responseCode;
        this.time = time;
        this.signedData = signedData;
    }

    @Override
    public void run() {
        // responseCode lands in the callback's quantity parameter.
        this.observer.onPurchaseStateChanged(request, productId, responseCode, time, signedData);
    }
}

package com.dalrovio.solutions.android.commoncode.billing;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * Keeps every verified order; how many of a product are owned is counted from them.
 */
class BillingDatabase {
    private static final String ORDERS_TABLE = "purchase_history";

    private final SQLiteDatabase db;

    BillingDatabase(Context context) {
        db = context.openOrCreateDatabase("purchase.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + ORDERS_TABLE + " (_id TEXT PRIMARY KEY, state TEXT,"
                + " productId TEXT, purchaseTime INTEGER, developerPayload TEXT)");
    }

    /**
     * Stores the order, replacing an earlier record of the same order, then recounts the
     * product's purchased orders.
     * @return how many of the product are owned now
     */
    synchronized int recordVerification(String orderId, String productId, Purchase state,
                                        long purchaseTime, String developerPayload) {
        ContentValues order = new ContentValues();
        order.put("_id", orderId);
        order.put("state", state.name());
        order.put("productId", productId);
        order.put("purchaseTime", purchaseTime);
        order.put("developerPayload", developerPayload);
        db.replace(ORDERS_TABLE, null, order);

        return (int) DatabaseUtils.queryNumEntries(db, ORDERS_TABLE, "productId = ? AND state = ?",
                new String[] {productId, Purchase.PURCHASED.name()});
    }

    void close() {
        db.close();
    }

    /**
     * Ids are stored as they are given, so there is nothing to undo.
     */
    static String restoreValue(String value) {
        return value;
    }
}

package com.dalrovio.solutions.android.commoncode.billing;

import android.database.Cursor;

/**
 * A client's currently owned item.
 */
public class OwnedItem {
    private String itemId;
    private int quantity;

    /**
     * Constructs an owned item from a cursor, which must not be null.
     * @param cursor A cursor containing the row for the product.
     */
    OwnedItem(Cursor cursor) {
        // Values are copied here, so moving the cursor later doesn't change this item. Throws if
        // either column is missing.
        itemId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        quantity = cursor.getInt(cursor.getColumnIndexOrThrow("quantity"));
    }

    public String getItemId() {
        return itemId;
    }

    public int getQuantity() {
        return quantity;
    }
}

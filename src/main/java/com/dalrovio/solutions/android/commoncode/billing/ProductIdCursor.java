package com.dalrovio.solutions.android.commoncode.billing;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A wrapper around a database cursor that passes the value of the "productId"
 * column through BillingDatabase.restoreValue.
 */
class ProductIdCursor extends CursorWrapper {
    final BillingDatabase database;

    ProductIdCursor(BillingDatabase database, Cursor cursor) {
        super(cursor);
        this.database = database;
    }

    @Override
    public String getString(int columnIndex) {
        String s = super.getString(columnIndex);
        // Only the productId column is restored; other columns pass through unchanged. Throws if
        // the cursor has no productId column, even when reading a different column.
        if (getColumnIndexOrThrow("productId") == columnIndex) {
            s = BillingDatabase.restoreValue(s);
        }
        return s;
    }
}

package com.dalrovio.solutions.android.commoncode.billing;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A wrapper around a database cursor that passes the value of the "_id"
 * column through BillingDatabase.restoreValue.
 */
class IdCursor extends CursorWrapper {
    final BillingDatabase database;

    IdCursor(BillingDatabase database, Cursor cursor) {
        super(cursor);
        this.database = database;
    }

    @Override
    public String getString(int columnIndex) {
        String s = super.getString(columnIndex);
        // Only the _id column is restored; other columns pass through unchanged. Throws if the
        // cursor has no _id column, even when reading other columns.
        if (getColumnIndexOrThrow("_id") == columnIndex) {
            s = BillingDatabase.restoreValue(s);
        }
        return s;
    }
}

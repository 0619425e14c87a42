/*
 * Maps a SQLite table whose rows are an autoincrement _id plus an ordered list of integer tie
 * columns, and offers insert, lookup, find-or-insert, delete and count by those column values.
 * Every method takes its ids in the same order as the tie columns given to the constructor, and
 * each position is either a value, null (matched with "is null" by the delete and count helpers)
 * or the UNSET instance (that column is left out of the filter or the insert). Writes run inside a
 * transaction on the SafeDatabase returned by getDelegate; reads use rawQuery and close their
 * cursor before returning.
 */
package com.dalrovio.solutions.android.commoncode.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrovio.solutions.android.commoncode.licensing.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptor to the DB for UniqueKey tables.
 */
public abstract class UniqueKeyTable extends Table {
    /**
     * Use this value to indicate that this value is unset. It indicates that
     * this ID is not part of the uniqueness key.
     */
    public static final Integer UNSET = new Integer(0);
    /**
     * Column names in the order that callers' id arrays must follow; it is fixed at construction.
     */
    private String[] tieColumns;


    /**
     * @param tableName  - the table name.
     * @param tieColumns - names for the columns to create. These columns should
     *                   be appended to the unique key in the order that they appear here.
     */
    public UniqueKeyTable(String tableName, String... tieColumns) {
        super(tableName);
        // Cloned so later changes to the caller's array cannot alter the table's columns.
        this.tieColumns = tieColumns.clone();
    }


    @Override
    public void createTable(SQLiteDatabase db) {
        // Each tie column becomes a plain INTEGER column after _id, in tieColumns order. The
        // schema itself declares no unique constraint.
        String sql = "CREATE TABLE " + tableName
                + "(_id INTEGER PRIMARY KEY autoincrement";
        for (String col : tieColumns) {
            sql += ", " + col + " INTEGER";
        }
        sql += ")";

        db.execSQL(sql);
    }


    /**
     * Insert method for unique key tables. The ids should map exactly to
     * the tie columns.
     */
    protected long insert(Integer... ids) {
        // A length mismatch would shift values into the wrong columns, so it is rejected before
        // any database work.
        if (ids.length != tieColumns.length) {
            throw new IllegalArgumentException(
                    "ids.length != tieColumns.length");
        }

        SafeDatabase delegate = getDelegate();
        delegate.beginTransaction();

        long rowid;
        try {
            rowid = -1;

            if (rowid == -1) {
                ContentValues values = new ContentValues();

                for (int i = 0; i < ids.length; i++) {
                    // UNSET is compared by reference, so only that exact instance is skipped; a
                    // null id is skipped too, which leaves the column unassigned in the new row.
                    if (!((ids[i] == UNSET) || (ids[i] == null))) {
                        values.put(tieColumns[i], ids[i]);
                    }
                }

                // The new rowid is the method's result; it is kept only if the transaction is
                // marked successful just below.
                rowid = DbUtils.insert(delegate, tableName, values);
            }
            delegate.setTransactionSuccessful();
        } finally {
            // Runs even if the insert throws, so the transaction never stays open; without
            // setTransactionSuccessful having run it rolls back.
            delegate.endTransaction();
        }

        return rowid;
    }


    /**
     * Finds ids, inserting a new row when none match.
     */
    protected long[] findOrInsert(Integer... ids) {
        if (ids.length != tieColumns.length) {
            throw new IllegalArgumentException(
                    "ids.length != tieColumns.length");
        }

        // Returns every matching row, so the result can hold more than one id. A new row is
        // inserted only when nothing matches, and its id is returned alone in a one-element array.
        long[] existingIds = findIds(ids);
        if (existingIds.length == 0) {
            return new long[]{insert(ids)};
        }

        return existingIds;
    }


    /**
     * Will find the matching ids.
     */
    protected long[] findIds(Integer... ids) {
        StringBuilder sql = new StringBuilder();
        // If every id is UNSET, no WHERE is added and the query returns the _id of every row.
        sql.append("SELECT _id FROM " + tableName);
        List<String> args = new ArrayList<String>();
        boolean hasId = false;

        // build the query.
        for (int i = 0; i < ids.length; i++) {
            // Only positions that are not the UNSET instance add a condition; DbUtils.buildWhere
            // writes that column's test and adds any bind values to args.
            if (ids[i] != UNSET) {
                if (!hasId) {
                    sql.append(" WHERE ");
                    hasId = true;
                } else {
                    sql.append(" and ");
                }
                sql.append(DbUtils.buildWhere(args, tieColumns[i], ids[i]));
            }
        }
        // Sorting by _id makes the returned ids ascend in insertion order.
        sql.append(" order by _id");

        // execute the query.
        Cursor cur = getDelegate().rawQuery(sql.toString(),
                                            args.toArray(new String[0]));

        // parse the ids.
        long[] retvals = new long[cur.getCount()];
        int i = 0;
        while (cur.moveToNext()) {
            // DbUtils.getInt reads an int, which is widened into the long array.
            retvals[i] = DbUtils.getInt(cur, "_id");
            i++;
        }

        // close the cursor.
        if ((cur != null) && !cur.isClosed()) {
            cur.close();
        }
        return retvals;
    }


    /**
     * Delete where the values match.
     */
    protected synchronized void deleteMatching(Integer... ids) {
        SafeDatabase db = getDelegate();
        db.beginTransaction();

        List<String> values = new ArrayList<String>();
        List<String> whereArgs = new ArrayList<String>();
        List<String> nullArgs = new ArrayList<String>();

        try {
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] != UNSET) {
                    String column = tieColumns[i];
                    if (ids[i] != null) {
                        whereArgs.add(column + " = ?");

                        // Bind values are added in the same order as the "= ?" placeholders; the
                        // "is null" tests take no values, so they can follow without shifting the
                        // bindings.
                        values.add(String.valueOf(ids[i]));
                    } else {
                        nullArgs.add(column);
                    }
                }
            }

            String where = CommonUtils.join(nullArgs.toArray(new String[0]),
                                             " is null and ");
            // join puts the test only between the names, so the last one gets its own here.
            if (where != null) {
                where += " is null";
            }
            String matchWhere = CommonUtils.join(whereArgs.toArray(new String[0]),
                                             " and ");
            // The equality tests go first and the null tests are appended after them, or used
            // alone when there are no equality tests.
            if ((matchWhere != null) && (matchWhere.trim().length() != 0)) {
                if ((where != null) && (where.trim().length() != 0)) {
                    where = matchWhere + " and " + where;
                } else {
                    where = matchWhere;
                }
            }
            // The delete runs inside the transaction opened above and is committed only if it
            // returns without throwing.
            db.delete(tableName, where, values.toArray(new String[0]));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * @return the quantity matching.
     */
    protected int countMatching(Integer... ids) {
        List<String> values = new ArrayList<String>();
        List<String> whereArgs = new ArrayList<String>();
        List<String> nullArgs = new ArrayList<String>();

        // Same rules as deleteMatching: UNSET skips the column, null becomes "is null" and any
        // other value becomes a bound "= ?" test.
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] != UNSET) {
                String column = tieColumns[i];
                if (ids[i] != null) {
                    whereArgs.add(column + " = ?");
                    values.add(String.valueOf(ids[i]));
                } else {
                    nullArgs.add(column);
                }
            }
        }

        String where = CommonUtils.join(nullArgs.toArray(new String[0]),
                                         " is null and ");
        if (where != null) {
            where += " is null";
        }
        String matchWhere = CommonUtils.join(whereArgs.toArray(new String[0]),
                                         " and ");
        if ((matchWhere != null) && (matchWhere.trim().length() != 0)) {
            if ((where != null) && (where.trim().length() != 0)) {
                where = matchWhere + " and " + where;
            } else {
                where = matchWhere;
            }
        }

        String sql = "select count(*) from " + tableName;
        // With no conditions the WHERE is left out, so the whole table is counted.
        if ((where != null) && (where.trim().length() > 0)) {
            sql += " where " + where;
        }
        Cursor cur = getDelegate()
                .rawQuery(sql, values.toArray(new String[0]));
        int retval = 0;
        if (cur.moveToFirst()) {
            // The count column is read by its literal name "count(*)". If the cursor has no row,
            // the result stays 0.
            retval = DbUtils.getInt(cur, "count(*)");
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return retval;
    }
}

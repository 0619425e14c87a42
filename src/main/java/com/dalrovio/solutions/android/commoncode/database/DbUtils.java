/*
 * Static helpers shared by the Table classes: typed reads from a Cursor by column name, text dumps
 * of query results, inserts that read back a chosen column, schema checks against sqlite_master,
 * and a builder for equality WHERE clauses. Most operations come in a SafeDatabase form, used
 * through a table's shared wrapper, and an SQLiteDatabase form, usable inside onCreate and
 * onUpgrade where the raw handle is passed in; the two forms run the same SQL.
 */
package com.dalrovio.solutions.android.commoncode.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DbUtils {
	public static final String ID_COLUMN = "_id";
	/**
	 * Filled on the first call to getSqliteVersion and reused afterwards.
	 */
	private static String sqliteVersion;
	
	private DbUtils() {}
	
	public static int getInt(Cursor c, String column){
    	// Throws IllegalArgumentException when the cursor has no such column.
    	int i = c.getColumnIndexOrThrow(column);
    	return c.getInt(i);
    }

	public static int getIntAt(Cursor c, int position){
		return c.getInt(position);
	}

	public static long getLong(Cursor c, String column){
		int i = c.getColumnIndexOrThrow(column);
		return c.getLong(i);
	}

	public static String getString(Cursor c, String column){
		int i = c.getColumnIndexOrThrow(column);
		if(c.isNull(i))
			return null;
		else
			return c.getString(i);
	}

	public static boolean getBoolean(Cursor c, String column){
		int i = c.getColumnIndexOrThrow(column);
		return getBooleanAt(c, i);
	}

	public static boolean getBooleanAt(Cursor c, int position){
		// Only a stored 1 counts as true; 0, 2 or -1 all give false.
		return c.getInt(position) == 1;
	}
	
	/**
	 * Retrieves all fields of all records from a Query String and turns them into a String
	 */
	public static String dumpQuery(SQLiteDatabase db, String selectSql) {
		StringBuilder sb = new StringBuilder();
		Cursor c = db.rawQuery(selectSql, new String[]{});
		try {
			if(c != null){
				String[] colNames = c.getColumnNames();
				while(c.moveToNext()){
					for (String colName : colNames) {
						sb.append(colName + ": ");
						// Each row prints one line per column, such as name: "Ann", followed by a
						// blank line; a NULL value prints as "null" inside the quotes.
						sb.append("\"" + DbUtils.getString(c, colName) + "\"\n");
					}
					sb.append("\n");
				}
			}
		} finally {
			c.close();
		}       
		return sb.toString();
	}

	public static String dumpQuery(SafeDatabase db, String selectSql) {
		StringBuilder sb = new StringBuilder();
		Cursor c = db.rawQuery(selectSql, new String[]{});
		try {
			if(c != null){
				String[] colNames = c.getColumnNames();
				while(c.moveToNext()){
					for (String colName : colNames) {
						sb.append(colName + ": ");
						sb.append("\"" + DbUtils.getString(c, colName) + "\"\n");
					}
					sb.append("\n");
				}
			}
		} finally {
			c.close();
		}       
		return sb.toString();
	}
	/**
	 * inserts a row of values into the specified table
	 * @return id of the inserted row
	 */
	public static long insert(SafeDatabase db, String table, ContentValues values) {
		return insertGetId(db, table, values, ID_COLUMN);
	}
	/**
	 * inserts a row of values into the specified table and retrieves the value of a specified column from that row. 
	 * @return value retrieved
	 */
	public static long insertGetId(SafeDatabase db, String table, ContentValues values, String columnId) {
		// insertOrThrow gives the SQLite rowid, which is then used to read the requested column of
		// the new row; with a null columnId the rowid itself is returned.
		long rowid = db.insertOrThrow(table, null, values);
		if (columnId != null) {
			//get id value for new record
			String query = "select " + columnId + " from " + table + " where rowid = ?";
			Cursor c = null;
			try {
				c = db.rawQuery(query, new String[]{ String.valueOf(rowid)});
				// Anything other than exactly one matching row is treated as an error.
				if (c.getCount() != 1) {
					throw new RuntimeException(c.getCount() + " results returned.");
				}
				c.moveToFirst();
				rowid = getLong(c, columnId);
			} finally {
				if (c != null) {
					c.close();
				}
			}
		}
		return rowid;
	}
	/**
	 * inserts a row of values into the specified table
	 * @return id of the inserted row
	 */
	public static long insert(SQLiteDatabase db, String table, ContentValues values) {
		// Same as the SafeDatabase form: returns the _id column of the inserted row.
		return insertGetId(db, table, values, ID_COLUMN);
	}
	/**
	 * inserts a row of values into the specified table and retrieves the value of a specified column from that row. 
	 * @return value retrieved
	 */
	public static long insertGetId(SQLiteDatabase db, String table, ContentValues values, String columnId) {
		long rowid = db.insertOrThrow(table, null, values);
		if (columnId != null) {
			//get id value for new record
			String query = "select " + columnId + " from " + table + " where rowid = ?";
			Cursor c = null;
			try {
				c = db.rawQuery(query, new String[]{ String.valueOf(rowid)});
				if (c.getCount() != 1) {
					throw new RuntimeException(c.getCount() + " results returned.");
				}
				c.moveToFirst();
				rowid = getLong(c, columnId);
			} finally {
				if (c != null) {
					c.close();
				}
			}
		}
		return rowid;
	}
	
	public static String getSqliteVersion() {
		if (sqliteVersion == null) {
			SQLiteDatabase db = null;
			Cursor c = null;
			try {
				// A throwaway in-memory database is enough to ask the library for its version, so
				// no app database is touched.
				db = SQLiteDatabase.openOrCreateDatabase(":memory:", null);
	    		String query = "select sqlite_version() AS sqlite_version";
	    		c = db.rawQuery(query, null);
				// Starts empty so that a query returning no row still caches a non-null value and
				// the lookup is not repeated.
				sqliteVersion = "";
				while (c.moveToNext()) {
					sqliteVersion += c.getString(0);
				}
			} finally {
				if (c != null) {
					c.close();
				}
				if (db != null) {
					db.close();
				}
			}
		}
		return sqliteVersion;
	}
	/**
	 * Determines if a table exists in the db.
	 */
	public static boolean tableExists(SafeDatabase delegate, String tableName) {
		boolean result = false;
		// A null name, a null handle or a closed database all give false without querying.
		if (tableName != null && delegate != null && delegate.isOpen()) {
			Cursor cursor = delegate.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] { "table", tableName });
			if (cursor.moveToFirst()) {
				int tableCount = cursor.getInt(0);
				cursor.close();
				if (tableCount > 0) {
					result = true;
				}
			}
		}
		return result;
	}
	
	public static boolean tableExists(SQLiteDatabase db, String tableName) {
		boolean result = false;
		if (tableName != null && db != null && db.isOpen()) {
			Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] { "table", tableName });
			if (cursor.moveToFirst()) {
				int tableCount = cursor.getInt(0);
				cursor.close();
				if (tableCount > 0) {
					result = true;
				}
			}
		}
		return result;
	}

	public static List<String> getColumnNames(SafeDatabase db, String tableName) {
		ArrayList<String> ret = null;
		
		Cursor c = null;
		try
		{
			// limit 1 keeps the read small; only the column names of the result are used, and they
			// are available even when the table has no rows.
			c = db.rawQuery("select * from " + tableName + " limit 1", null);
			if (c != null)
				ret = new ArrayList<String>(Arrays.asList(c.getColumnNames()));
		}
		catch (Exception ex)
		{
			// Any failure, such as a missing table, yields null instead of a list.
			ex.printStackTrace();
		}
		finally
		{
			if (c != null)
				c.close();
		}
		return ret;
	}
	
	public static List<String> getColumnNames(SQLiteDatabase db, String tableName) {
		ArrayList<String> ret = null;
		
		Cursor c = null;
		try
		{
			c = db.rawQuery("select * from " + tableName + " limit 1", null);
			if (c != null)
				ret = new ArrayList<String>(Arrays.asList(c.getColumnNames()));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (c != null)
				c.close();
		}
		return ret;
	}

	/**
	 * Joins column = ? tests with and, adding each non-null value as a string to arguments in the
	 * same order; a null value becomes is null with no argument. Example: buildWhere(args, "a", 5,
	 * "b", null) returns a = ? and b is null and appends "5" to args.
	 */
	public static String buildWhere(List arguments, Object... matchValuePairs) {
		StringBuilder where = new StringBuilder();
		// Arguments alternate column name and value, so the count must be even; an odd count
		// throws.
		if ((matchValuePairs.length % 2) != 0) {
			throw new IllegalArgumentException("matchValuePairs must contain an even number of objects.");
		}
		for (int i=0; i<matchValuePairs.length; i+=2) {
			String column = (String)matchValuePairs[i];
			Object value = matchValuePairs[i+1];
			
			if (i > 0) {
				where.append(" and ");
			}
			
			if (value == null) {
				where.append(column + " is null");
			} else {
				where.append(column + " = ?");
				arguments.add(String.valueOf(value));
			}
		}
		
		return where.toString();
	}
	
}

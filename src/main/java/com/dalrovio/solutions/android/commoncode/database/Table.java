/*
 * Base class for one database table: subclasses supply createTable, and the base adds schema
 * upkeep and simple reads. Methods taking an SQLiteDatabase are for use while DbHelper is creating
 * or upgrading the database, when the shared SafeDatabase has no database attached yet; the others
 * go through that delegate, which DbHelper assigns and attaches. Schema changes either rebuild the
 * table keeping shared columns (migrate) or copy every row through memory (recreate).
 */
package com.dalrovio.solutions.android.commoncode.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrovio.solutions.android.commoncode.licensing.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents a table in the database.
 */
public abstract class Table {

	protected final String tableName;
	private SafeDatabase delegate;

	protected Table(String name) {
		this.tableName = name;
	}
	
	protected Object getLock() {
		// Once a delegate is set, this is the SafeDatabase whose monitor its own methods lock, so
		// synchronizing here shares that lock.
		return delegate == null ? new Object() : delegate;
	}
	/**
	 * Called whenever the database is upgraded.  This method must be overridden if the table schema has changed.
	 */
	public void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// By default an upgrade only adds the table when it is missing; existing columns are left
		// as they are.
		if (!DbUtils.tableExists(db, tableName)) {
			createTable(db);
		}
	}

	/**
	 * Creates the underlying database table for this table class.
	 */
	public abstract void createTable(SQLiteDatabase db);
	
	/**
	 * Applies any additions to the table, which can result in a rebuild.
	 */
	public void migrate(SQLiteDatabase db)
	{
		if (!DbUtils.tableExists(db, tableName))
			createTable(db);
		
		try
		{
			// Rename, create, copy and drop run in one transaction, so a failure at any step
			// leaves the original table in place.
			db.beginTransaction();
			if (!DbUtils.tableExists(db, tableName)) {
				createTable(db);
				return;
			}
			
			// get current columns
			List<String> existingColumns = DbUtils.getColumnNames(db, tableName);
			
			// Rename existing table
			db.execSQL("ALTER table " + tableName + " RENAME TO 'temp_" + tableName + "'");
			
			// create new table
			createTable(db);
			
			// keep columns that still exist
			existingColumns.retainAll(DbUtils.getColumnNames(db, tableName));
			
			// Example: old columns a, b, c and a new schema of a, c, d copy a and c; d takes its
			// default and b is dropped with the temp table.
			String columnString = CommonUtils.join(existingColumns.toArray(new String[] {}), ", ");
			String insertSql = String.format("INSERT INTO %s (%s) SELECT %s from temp_%s", tableName, columnString, columnString, tableName);
			db.execSQL(insertSql);
			
			db.execSQL("DROP table 'temp_" + tableName + "'");
			
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}
	
	public SafeDatabase getDelegate() {
		return delegate;
	}
	
	public String getTableName() {
		return tableName;
	}
	
	void setDelegate(SafeDatabase delegate) {
		this.delegate = delegate;
	}
	
	public String selectAll() {
		return DbUtils.dumpQuery(delegate, "select * from " + tableName);
	}
	
	public String selectWhere(String whereClause) {
		return DbUtils.dumpQuery(delegate, "select * from " + tableName + " where " + whereClause);
	}
	
	protected void recreate(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Copy all rows into memory
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        // Every value is read as a String or null and reinserted in that form.
        Cursor cur = db.rawQuery("select * from " + tableName, new String[] {});
        if (cur != null) {
        	try {
        		String[] columns = cur.getColumnNames();
        		while (cur.moveToNext()) {
        			Map<String, String> row = new HashMap<String, String> ();	
        			for (String column : columns) {
        				String value = DbUtils.getString(cur, column);
        				row.put(column, value);
        			}
        			rows.add(row);
        		}
        	} finally {
        		if (cur != null) {
        			cur.close();
        		}
        	}
        }
        
        // Drop table
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        
        // Create table again
        createTable(db);
        
        // Populate the table
        ContentValues values = new ContentValues();
        // All rows sit in memory between the drop and the reinserts, so a large table needs room
        // for all of them.
        for (Map<String, String> row : rows) {
        	for (Map.Entry<String, String> entry : row.entrySet()) {
        		values.put(entry.getKey(), entry.getValue());
        	}
        	db.insert(tableName, null, values);
        }
	}
	
	public void deleteAll() {
		// A null where clause removes every row while keeping the table.
		delegate.delete(tableName, null, null);
	}

	public Cursor queryOrdered(String orderBy) {
		String query = "select * from " + tableName;
		// orderBy is appended as raw SQL text, such as name desc; null keeps SQLite's own order.
		if (orderBy != null) {
			query = query + " order by " + orderBy;
		}
		return getDelegate().rawQuery(query, null);
	}
	
	public int countRows(SQLiteDatabase db) {
		// Uses the passed handle, so it works during onCreate or onUpgrade; getRowCount below does
		// the same through the delegate.
		Cursor cursor = db.rawQuery("select count(*) count from " + tableName, null);
		try {
			if (cursor.moveToNext()) {
				return DbUtils.getInt(cursor, "count");
			}
		} finally {
			cursor.close();
		}
		// Reached only if the count query yields no row.
		return 0;
	}
	
	public int getRowCount() {
		String sql = "select count(*) count from " + tableName;
		Cursor cursor = getDelegate().rawQuery(sql, null);
		try {
			if (cursor.moveToNext()) {
				return DbUtils.getInt(cursor, "count");
			}
		} finally {
			cursor.close();
		}
		return 0;
	}
	
	public TableInfo getTableInfo() {
		List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
		String sql = "PRAGMA table_info(" + tableName + ")";
		Cursor cursor = getDelegate().rawQuery(sql, null);
		try {
			int cidIdx = cursor.getColumnIndexOrThrow("cid");
			int nameIdx = cursor.getColumnIndexOrThrow("name");
			int typeIdx = cursor.getColumnIndexOrThrow("type");
			int notNullIdx = cursor.getColumnIndexOrThrow("notnull");
			int defaultIdx = cursor.getColumnIndexOrThrow("dflt_value");
			int isPkIdx = cursor.getColumnIndexOrThrow("pk");
			while (cursor.moveToNext()) {
				int cid = DbUtils.getIntAt(cursor, cidIdx);
				String name = cursor.getString(nameIdx);
				String type = cursor.getString(typeIdx);
				boolean notNull = DbUtils.getBooleanAt(cursor, notNullIdx);
				String defaultValue = cursor.getString(defaultIdx);
				// Through getBooleanAt, only a pk value of 1 marks a primary key column.
				boolean isPrimaryKey = DbUtils.getBooleanAt(cursor, isPkIdx);
				columns.add(new ColumnInfo(cid, name, type, notNull, defaultValue, isPrimaryKey));
			}
		} finally {
			cursor.close();
		}
		return new TableInfo(tableName, columns);
	}
	
}

/*
 * Wraps one SQLiteDatabase and forwards each call to it under the wrapper's own monitor, so calls
 * made through the same SafeDatabase from different threads run one at a time. DbHelper creates a
 * single instance, hands it to every table, then attaches the opened database once.
 * Package-private construction and attachment keep other code from making or rebinding one. The
 * lock covers a single forwarded call only: cursors and statements are used after it is released,
 * and a transaction spans several separate calls.
 */
package com.dalrovio.solutions.android.commoncode.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.database.sqlite.SQLiteTransactionListener;

import java.util.Locale;
import java.util.Map;

///////////////////////////////////////////////////////////
//
// Database
//
public class SafeDatabase
{
	/**
	 * Null until setDatabase runs; any forwarded call before then fails with a
	 * NullPointerException.
	 */
	SQLiteDatabase database;
	
	SafeDatabase() { }
	
	void setDatabase(SQLiteDatabase database)
	{
		// Rebinding is refused so every table holding this wrapper keeps using the same database.
		if (this.database != null)
			throw new IllegalStateException("delegate should be set once only.");
		
		this.database = database;
	}
	
	/**
	 * Table.getLock returns this object, so code synchronizing on it shares the monitor used by
	 * these methods.
	 */
	public synchronized void acquireReference()
	{
		database.acquireReference();
	}
	
	public synchronized void beginTransaction()
	{
		// Each begin needs a later endTransaction on the same thread; the wrapper lock is not held
		// in between.
		database.beginTransaction();
	}
	
	public synchronized void beginTransactionWithListener(SQLiteTransactionListener transactionListener)
	{
		database.beginTransactionWithListener(transactionListener);
	}
	
	/**
	 * Closes the wrapped database for every table sharing this wrapper, since they all hold this
	 * one instance.
	 */
	public synchronized void close()
	{
		database.close();
	}
	
	public synchronized SQLiteStatement compileStatement(String sql)
	{
		return database.compileStatement(sql);
	}
	
	public synchronized int delete(String table, String whereClause, String[] whereArgs)
	{
		// Returns the number of rows removed; a null whereClause deletes every row, which
		// Table.deleteAll relies on.
		return database.delete(table, whereClause, whereArgs);
	}
	
	public synchronized void endTransaction()
	{
		database.endTransaction();
	}
	
	@Override
	public synchronized boolean equals(Object o)
	{
		// True for this same wrapper or for whatever the wrapped database considers equal to it.
		return o == this || database.equals(o);
	}
	
	public synchronized void execSQL(String sql, Object[] bindArgs)
	{
		database.execSQL(sql, bindArgs);
	}
	
	public synchronized void execSQL(String sql)
	{
		database.execSQL(sql);
	}
	
	public synchronized long getMaximumSize()
	{
		return database.getMaximumSize();
	}
	
	public synchronized long getPageSize()
	{
		return database.getPageSize();
	}
	
	public final synchronized String getPath()
	{
		return database.getPath();
	}
	
	public synchronized Map getSyncedTables()
	{
		return database.getSyncedTables();
	}
	
	public synchronized int getVersion()
	{
		return database.getVersion();
	}
	
	@Override
	public synchronized int hashCode()
	{
		// Hashes as the wrapped database does.
		return database.hashCode();
	}
	
	public synchronized boolean inTransaction()
	{
		return database.inTransaction();
	}
	
	/**
	 * Returns -1 on failure as SQLiteDatabase.insert does, whereas insertOrThrow below raises an
	 * exception.
	 */
	public synchronized long insert(String table, String nullColumnHack, ContentValues values)
	{
		return database.insert(table, nullColumnHack, values);
	}
	
	public synchronized long insertOrThrow(String table, String nullColumnHack, ContentValues values)
	{
		return database.insertOrThrow(table, nullColumnHack, values);
	}
	
	public synchronized long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm)
	{
		return database.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
	}
	
	public synchronized boolean isDbLockedByCurrentThread()
	{
		return database.isDbLockedByCurrentThread();
	}
	
	public synchronized boolean isDbLockedByOtherThreads()
	{
		return database.isDbLockedByOtherThreads();
	}
	
	public synchronized boolean isOpen()
	{
		return database.isOpen();
	}
	
	public synchronized boolean isReadOnly()
	{
		return database.isReadOnly();
	}
	
	public synchronized void markTableSyncable(String table, String foreignKey, String updateTable)
	{
		database.markTableSyncable(table, foreignKey, updateTable);
	}
	
	public synchronized void markTableSyncable(String table, String deletedTable)
	{
		database.markTableSyncable(table, deletedTable);
	}
	
	public synchronized boolean needUpgrade(int newVersion)
	{
		return database.needUpgrade(newVersion);
	}
	
	public synchronized Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit)
	{
		return database.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}
	
	public synchronized Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit)
	{
		return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}
	
	public synchronized Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy)
	{
		return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}
	
	public synchronized Cursor queryWithFactory(android.database.sqlite.SQLiteDatabase.CursorFactory cursorFactory, boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit)
	{
		return database.queryWithFactory(cursorFactory, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}
	
	public synchronized Cursor rawQuery(String sql, String[] selectionArgs)
	{
		// Callers own the returned cursor and must close it, as the helpers in DbUtils and Table
		// do.
		return database.rawQuery(sql, selectionArgs);
	}
	
	public synchronized Cursor rawQueryWithFactory(android.database.sqlite.SQLiteDatabase.CursorFactory cursorFactory, String sql, String[] selectionArgs, String editTable)
	{
		return database.rawQueryWithFactory(cursorFactory, sql, selectionArgs, editTable);
	}
	
	public synchronized void releaseReference()
	{
		database.releaseReference();
	}
	
	public synchronized void releaseReferenceFromContainer()
	{
		database.releaseReferenceFromContainer();
	}
	
	public synchronized long replace(String table, String nullColumnHack, ContentValues initialValues)
	{
		// Replace deletes a conflicting row and inserts the new one, so the returned rowid can
		// differ from the old row's.
		return database.replace(table, nullColumnHack, initialValues);
	}
	
	public synchronized long replaceOrThrow(String table, String nullColumnHack, ContentValues initialValues)
	{
		return database.replaceOrThrow(table, nullColumnHack, initialValues);
	}
	
	public synchronized void setLocale(Locale locale)
	{
		database.setLocale(locale);
	}
	
	public synchronized void setLockingEnabled(boolean lockingEnabled)
	{
		database.setLockingEnabled(lockingEnabled);
	}
	
	public synchronized long setMaximumSize(long numBytes)
	{
		return database.setMaximumSize(numBytes);
	}
	
	public synchronized void setPageSize(long numBytes)
	{
		database.setPageSize(numBytes);
	}
	
	public synchronized void setTransactionSuccessful()
	{
		// Marks the current transaction to commit when endTransaction is called; without it,
		// ending rolls back.
		database.setTransactionSuccessful();
	}
	
	public synchronized void setVersion(int version)
	{
		database.setVersion(version);
	}
	
	@Override
	public synchronized String toString()
	{
		// Text comes from the wrapped database, so log output shows the underlying database rather
		// than the wrapper.
		return database.toString();
	}
	
	public synchronized int update(String table, ContentValues values, String whereClause, String[] whereArgs)
	{
		// Returns the number of rows changed; a null whereClause updates every row.
		return database.update(table, values, whereClause, whereArgs);
	}
	
	public synchronized int updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs, int conflictAlgorithm)
	{
		return database.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
	}
	
	public synchronized boolean yieldIfContended()
	{
		return database.yieldIfContended();
	}
	
	public synchronized boolean yieldIfContendedSafely()
	{
		return database.yieldIfContendedSafely();
	}
	
	public synchronized boolean yieldIfContendedSafelyFor(long sleepAfterYieldDelay)
	{
		// Forwards to the overload of yieldIfContendedSafely that takes the delay, despite the
		// different name here.
		return database.yieldIfContendedSafely(sleepAfterYieldDelay);
	}
}

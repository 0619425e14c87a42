/*
 * Opens one SQLite database for a fixed set of Table objects and runs their schema creation and
 * upgrades. Every table gets the same SafeDatabase wrapper. Opening the writable database is what
 * makes SQLiteOpenHelper call onCreate or onUpgrade. Upgrades first run each table's own upgrade,
 * then the DbUpgrader registered in the shared static map for each version crossed, so upgraders
 * must be registered before the helper is built.
 */
package com.dalrovio.solutions.android.commoncode.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public class DbHelper extends SQLiteOpenHelper {

	private LinkedHashSet<Table> tables;
	private LinkedHashSet<Class<? extends Table>> tableClasses;
	private String tag;

	private static Map<Integer, DbUpgrader> upgraders = new HashMap<Integer, DbUpgrader>();

	/**
	 * 
	 * @param name Name of the db file.
	 * @param version Current schema version.
	 * @param tag Tag used for log messages.
	 */
	public DbHelper(Context context, String name, int version, String tag, Table... tables) {
		super(context, name, null, version);
		this.tables = new LinkedHashSet<Table>();
		this.tableClasses = new LinkedHashSet<Class<? extends Table>>();

		this.tag = tag;

		// Tables are recorded before the database is opened because opening may call onCreate or
		// onUpgrade, which iterate over them; the wrapper has no database until setDatabase runs.
		SafeDatabase db = new SafeDatabase();
		for (Table table : tables) {
			addTable(table);
			table.setDelegate(db);
		}
		db.setDatabase(getWritableDatabase());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Table table : getTables()) {
			table.createTable(db);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(tag, "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		

		for (Table table : getTables()) {
			table.upgrade(db, oldVersion, newVersion);
		}
		
		// Example: going from 2 to 5 runs the upgraders for 3, 4 and 5 in that order; versions
		// without one are skipped.
		for (int version=oldVersion+1; version<=newVersion; version++) {
			DbUpgrader upgrader = upgraders.get(version);
			if (upgrader != null) {
				upgrader.upgrade(db);
			}
		}
	}

	private void addTable(Table table) {
		Class<? extends Table> clazz = table.getClass();
		// Only one instance per concrete class is accepted.
		if (tableClasses.contains(clazz)) {
			throw new IllegalStateException();
		}
		tableClasses.add(clazz);
		tables.add(table);
	}
	
	private Table[] getTables() {
		return tables.toArray(new Table[]{});
	}

	public static final void registerUpgrader(DbUpgrader upgrader) {
		DbUpgrader existing = upgraders.get(upgrader.getVersion());
		if (existing != null && existing != upgrader) {
			throw new IllegalArgumentException("Already registered a DbUpgrader for version " + upgrader.getVersion() + ": " + upgrader.getClass().getName());
		}
		upgraders.put(upgrader.getVersion(), upgrader);
	}
}

/*
 * Base for one schema step that DbHelper runs, keyed by its version, when an upgrade crosses that
 * version.
 */
package com.dalrovio.solutions.android.commoncode.database;

import android.database.sqlite.SQLiteDatabase;

public abstract class DbUpgrader {

	private int version;
	
	protected DbUpgrader(int version) {
		this.version = version;
	}
	
	public int getVersion() {
		return version;
	}
	
	public abstract void upgrade(SQLiteDatabase db);

}

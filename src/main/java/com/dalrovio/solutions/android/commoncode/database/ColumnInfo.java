/*
 * Immutable value set once through the package-private constructor, so only code in this package
 * can create one; the getters return the values unchanged.
 */
package com.dalrovio.solutions.android.commoncode.database;

/**
 * One row of PRAGMA table_info: a column of a table as SQLite describes it.
 */
public class ColumnInfo {
	/**
	 * SQLite's zero-based position of the column in its table.
	 */
	private final int cid;
	private final String name;
	private final String type;
	private final boolean notNull;
	/**
	 * SQLite reports the default as SQL text, or null when the column has none.
	 */
	private final String defaultValue;
	private final boolean primaryKey;

	ColumnInfo(int cid, String name, String type, boolean notNull, String defaultValue, boolean primaryKey) {
		this.cid = cid;
		this.name = name;
		this.type = type;
		this.notNull = notNull;
		this.defaultValue = defaultValue;
		this.primaryKey = primaryKey;
	}

	public int getCid() {
		return cid;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public boolean isNotNull() {
		return notNull;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}
}

/*
 * Read-only List view of a table's column descriptions, built by Table.getTableInfo; get and size
 * delegate to the column list stored at construction.
 */
package com.dalrovio.solutions.android.commoncode.database;

import java.util.AbstractList;
import java.util.List;

public class TableInfo extends AbstractList<ColumnInfo> {
	private String tableName;
	private List<ColumnInfo> columns;
	
	@Override
	public ColumnInfo get(int position) {
		return getColumn(position);
	}

	TableInfo(String tableName, List<ColumnInfo> columns) {
		this.tableName = tableName;
		this.columns = columns;
	}
	
	public String getTableName() {
		return tableName;
	}
	
	public ColumnInfo getColumn(int position) {
		return columns.get(position);
	}

	@Override
	public int size() {
		return columns.size();
	}
}

/*
 * Builds the text of a SQL CREATE TABLE statement through chained calls. The constructor fixes the
 * table name and an autoincrementing _id key, each add…Column call appends a column definition,
 * and addUnique collects columns for one table-level UNIQUE constraint. build() joins all of these
 * into the final string.
 */
package com.selvedex.restoration.provider.common;

public class CreateTableStatement {
	private String mTableName;
	private StringBuilder mColumns;
	private StringBuilder mUniqueColumns;

	public CreateTableStatement(String tableName) {
		mTableName = tableName;
		// Starting with _id lets every later column be appended with a leading comma.
		mColumns = new StringBuilder("_id INTEGER PRIMARY KEY AUTOINCREMENT");
		mUniqueColumns = new StringBuilder();
	}

	public String build() {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE ").append(mTableName).append(" (");
		sb.append(mColumns);
		// The constraint is written only after at least one addUnique call;
		// addUnique("a").addUnique("b") gives ", UNIQUE (a, b) ON CONFLICT REPLACE".
		if(mUniqueColumns.length() > 0) {
			sb.append(", UNIQUE (");
			sb.append(mUniqueColumns);
			sb.append(") ON CONFLICT REPLACE");
		}
		sb.append(");");
		return sb.toString();
	}

	public CreateTableStatement addLongColumn(String column) {
		return addColumn(column, "LONG");
	}

	public CreateTableStatement addStringColumn(String column) {
		return addColumn(column, "TEXT");
	}

	public CreateTableStatement addIntColumn(String column) {
		return addColumn(column, "INTEGER");
	}

	public CreateTableStatement addDoubleColumn(String column) {
		return addColumn(column, "DOUBLE");
	}

	private CreateTableStatement addColumn(String column, String type) {
		mColumns.append(", ").append(column).append(' ').append(type);
		return this;
	}

	public CreateTableStatement addUnique(String column) {
		if(mUniqueColumns.length() > 0)
			mUniqueColumns.append(", ");
		mUniqueColumns.append(column);
		return this;
	}
}

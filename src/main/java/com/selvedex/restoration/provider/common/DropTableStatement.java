/*
 * Builds a DROP TABLE IF EXISTS statement for the one table named at construction.
 */
package com.selvedex.restoration.provider.common;

public class DropTableStatement {
	private String mTableName;

	public DropTableStatement(String tableName) {
		mTableName = tableName;
	}

	public String build() {
		return "DROP TABLE IF EXISTS " + mTableName;
	}
}

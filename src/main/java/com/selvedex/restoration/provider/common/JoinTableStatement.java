/*
 * Builds a SQL table expression that starts with one table name and appends joins in call order.
 * Each public join method returns this, so calls chain. new JoinTableStatement("a").join("b",
 * "a.x", "b.y").build() gives "a JOIN b ON (a.x=b.y)".
 */
package com.selvedex.restoration.provider.common;

public class JoinTableStatement {
	private StringBuilder mStatement;

	public JoinTableStatement(String table) {
		mStatement = new StringBuilder(table);
	}

	public String build() {
		return mStatement.toString();
	}

	public JoinTableStatement join(String table, String leftColumn, String rightColumn) {
		join("JOIN", table, leftColumn, rightColumn);
		return this;
	}

	public JoinTableStatement innerJoin(String table, String leftColumn, String rightColumn) {
		join("INNER JOIN", table, leftColumn, rightColumn);
		return this;
	}

	public JoinTableStatement leftOuterJoin(String table, String leftColumn, String rightColumn) {
		join("LEFT OUTER JOIN", table, leftColumn, rightColumn);
		return this;
	}

	/**
	 * Column names are inserted exactly as given, with no quoting and no table prefix added.
	 */
	private void join(String type, String table, String leftColumn, String rightColumn) {
		mStatement.append(' ').append(type).append(' ').append(table)
				.append(" ON (").append(leftColumn).append("=").append(rightColumn).append(")");
	}
}

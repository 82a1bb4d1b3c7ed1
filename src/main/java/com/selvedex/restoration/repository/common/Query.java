/*
 * Describes a read from one table (criteria, projection and an accumulated sort order) and turns
 * the resulting cursor into entities through the subclass's readFromCursor. run executes either
 * synchronously through Repository.query or asynchronously through AsyncQuery, and both paths end
 * in getResultsFromCursor.
 */
package com.selvedex.restoration.repository.common;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public abstract class Query<T extends Entity> {

    private Criteria mCriteria;
    private StringBuilder mOrderBy;
    private String[] mProjection;
    private String mTableName;
    private String mDistinct;

    public Query(String tableName) {
        mTableName = tableName;
        mOrderBy = new StringBuilder();
    }

    public void setCriteria(Criteria criteria) {
        mCriteria = criteria;
    }

    public void setProjection(String[] projection) {
        mProjection = projection;
    }

    public String getSelection() {
        // Without criteria the selection is empty and getSelectionArgs returns an empty array.
        return mCriteria != null ? mCriteria.getSelection() : "";
    }

    public String[] getSelectionArgs() {
        return mCriteria != null ? mCriteria.getArguments() : new String[0];
    }

    public String getTableName() {
        return mTableName;
    }

    public String[] getProjection() {
        return mProjection;
    }

    public String getOrderBy() {
        return mOrderBy.toString();
    }

    /**
     * Each call appends one sort key; addOrderBy("year", false) then addOrderBy("name", true)
     * yields "year DESC, name".
     */
    public void addOrderBy(String column, boolean ascending) {
        if (mOrderBy.length() > 0) {
            mOrderBy.append(", ");
        }
        mOrderBy.append(column);
        if (!ascending) {
            mOrderBy.append(" DESC");
        }
    }

    public String getDistinct() {
        return mDistinct;
    }

    public void setDistinct(String column) {
        mDistinct = column;
    }

    /**
     * Reads a single entity from the current cursor row.
     */
    public abstract T readFromCursor(Cursor cursor);

    /**
     * Takes cursor results query from DB and converts to list of entities
     */
    public List<T> getResultsFromCursor(Cursor cursor) {
        // Visits each row from the first, so readFromCursor must read only the current row and not
        // move the cursor. The cursor is closed here, so callers must not reuse it. A null cursor
        // gives an empty list.
        List<T> results = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    results.add(readFromCursor(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return results;
    }

    /**
     * Runs the query synchronously against the repository and converts the cursor results
     * to list of entities.
     */
    public List<T> run(Repository repository) {
        Cursor cursor = repository.query(mTableName, mProjection, getSelection(),
                getSelectionArgs(), getOrderBy());
        return getResultsFromCursor(cursor);
    }

    public void run(Repository repository, QueryCallbacks<T> onQueryResult) {
        // A new AsyncQuery is made per call; results arrive later through onQueryResult, not as a
        // return value.
        new AsyncQuery<>(repository, onQueryResult).runQuery(this);
    }
}

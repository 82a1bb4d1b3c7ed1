/*
 * Runs a Query through Android's AsyncQueryHandler, so the content resolver is queried off the
 * calling thread. The finished cursor goes back to that same Query to become entities for
 * QueryCallbacks. runQuery stores the Query that onQueryComplete later reads, so one instance
 * handles one query at a time.
 */
package com.selvedex.restoration.repository.common;

import android.content.AsyncQueryHandler;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class AsyncQuery<T extends Entity> extends AsyncQueryHandler {

    private Repository mRepository;
    private QueryCallbacks<T> mCallbacks;
    private Query<T> mQuery;

    public AsyncQuery(Repository repository, @Nullable QueryCallbacks<T> onQueryResults) {
        super(repository.getContentResolver());
        mRepository = repository;
        mCallbacks = onQueryResults;
    }

    public void runQuery(@NonNull Query<T> query) {
        // Kept so that onQueryComplete can convert the cursor with this query's own
        // readFromCursor.
        mQuery = query;
        startQuery(0, null, mRepository.contentUri(query.getTableName()), query.getProjection(), query.getSelection(),
                query.getSelectionArgs(), query.getOrderBy());
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        // With no callbacks the cursor is closed unread.
        if(mCallbacks != null) {
            mCallbacks.onQueryResult(mQuery.getResultsFromCursor(cursor));
        } else if(cursor != null) {
            cursor.close();
        }
    }

}

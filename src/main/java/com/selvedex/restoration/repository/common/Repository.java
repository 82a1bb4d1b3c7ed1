/*
 * Wraps a ContentResolver so entities and Criteria can be written and queried by table name, with
 * subclasses mapping each table name to a content URI through contentUri. Single writes go
 * straight to the resolver. Transaction instead collects insert, update and delete operations and
 * sends them in one applyBatch call. Queries return raw cursors, which Query converts into
 * entities.
 */
package com.selvedex.restoration.repository.common;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class Repository {

    /**
     * Shared by every call here and by AsyncQuery, which builds its handler on it.
     */
    private ContentResolver mResolver;

    public Repository(@NonNull ContentResolver contentResolver) {
        mResolver = contentResolver;
    }

    public void insert(@NonNull Entity entity) {
        mResolver.insert(contentUri(entity.getTableName()), entity.toContentValues());
    }

    /**
     * All rows go to the table of the first entity, so the list must hold entities of a single
     * table; an empty list makes no resolver call.
     */
    public void bulkInsert(@NonNull List<? extends Entity> entities) {
        ContentValues[] values = new ContentValues[entities.size()];
        for (int i = 0; i < entities.size(); i++) {
            values[i] = entities.get(i).toContentValues();
        }

        if (entities.size() > 0) {
            mResolver.bulkInsert(contentUri(entities.get(0).getTableName()), values);
        }
    }

    /**
     * Returns false when the batch was not applied.
     */
    public boolean applyBatch(@NonNull String authority, @NonNull ArrayList<ContentProviderOperation> operations) {
        // Remote and operation failures are both logged and reported as false instead of thrown,
        // so callers must check the return value.
        try {
            mResolver.applyBatch(authority, operations);
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    public Cursor query(String table, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Uri contentUri = contentUri(table);
        // Returns the resolver's cursor as is; the caller owns it and must close it, which
        // Query.getResultsFromCursor does.
        return mResolver.query(contentUri, projection, selection, selectionArgs, sortOrder);
    }

    public ContentResolver getContentResolver() {
        return mResolver;
    }

    @NonNull
    public abstract Uri contentUri(@NonNull String tableName);

    /**
     * A Transaction holds a list of {@link android.content.ContentProviderOperation}s, each representing an operation
     * that should be applied to the database as a single unit.
     */
    public static class Transaction {

        /**
         * Built operations, kept in call order; apply sends them together and then empties the
         * list, so the Transaction can be reused.
         */
        private ArrayList<ContentProviderOperation> mOperations;
        private Repository mRepository;

        public Transaction(Repository repository) {
            mRepository = repository;
            mOperations = new ArrayList<>();
        }

        /**
         * Has no selection, unlike the overload below, so nothing narrows which rows are deleted.
         */
        public Transaction delete(@NonNull String tableName) {
            mOperations.add(ContentProviderOperation.newDelete(mRepository.contentUri(tableName)).build());
            return this;
        }

        public Transaction delete(@NonNull String tableName, @NonNull Criteria criteria) {
            mOperations.add(ContentProviderOperation.newDelete(mRepository.contentUri(tableName))
                    .withSelection(criteria.getSelection(), criteria.getArguments()).build());

            return this;
        }

        public Transaction insert(@NonNull Entity entity) {
            mOperations.add(ContentProviderOperation.newInsert(mRepository.contentUri(entity.getTableName()))
                    .withValues(entity.toContentValues()).build());

            return this;
        }

        /**
         * Adds one insert operation per entity, in list order.
         */
        public Transaction insert(@NonNull List<? extends Entity> entities) {
            for (Entity entity : entities) {
                insert(entity);
            }

            return this;
        }

        public Transaction insert(@NonNull Entity[] entities) {
            for (Entity entity : entities) {
                insert(entity);
            }

            return this;
        }

        /**
         * The entity's full ContentValues are written to every row the criteria match.
         */
        public Transaction update(@NonNull Entity entity, @NonNull Criteria criteria) {
            mOperations.add(ContentProviderOperation.newUpdate(mRepository.contentUri(entity.getTableName()))
                    .withValues(entity.toContentValues())
                    .withSelection(criteria.getSelection(), criteria.getArguments()).build());

            return this;
        }

        /**
         * The whole batch is sent to the first operation's authority, so all operations must share
         * one. Operations are cleared only after the batch call, and an empty transaction does
         * nothing. Returns false when the batch failed and none of it was written.
         */
        public boolean apply() {
            boolean applied = true;
            if (mOperations.size() > 0) {
                String authority = mOperations.get(0).getUri().getAuthority();
                applied = mRepository.applyBatch(authority, mOperations);
                // Cleared whether or not the batch succeeded, so a failed transaction must be
                // rebuilt before retrying.
                mOperations.clear();
            }
            return applied;
        }
    }
}

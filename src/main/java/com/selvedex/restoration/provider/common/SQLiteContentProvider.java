package com.selvedex.restoration.provider.common;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

/**
 * A ContentProvider over one SQLite database whose URIs name a table by their first path segment.
 * For queries that segment may also be a join statement, which becomes the FROM clause.
 */
public abstract class SQLiteContentProvider extends ContentProvider {
	private SQLiteOpenHelper mOpenHelper;

	public static Uri CONTENT_URI(String authority, String tableName) {
		return new Uri.Builder().scheme("content").authority(authority).appendPath(tableName).build();
	}

	protected abstract SQLiteOpenHelper createSQLiteOpenHelper(Context context, boolean isTestCase);

	protected abstract String getApplicationId();

	@Override
	public boolean onCreate() {
		// The database itself opens lazily on the first getReadableDatabase or getWritableDatabase
		// call, not here.
		mOpenHelper = createSQLiteOpenHelper(getContext(), false);
		return true;
	}

	private static String table(Uri uri) {
		return uri.getPathSegments().get(0);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(table(uri));
		return builder.query(mOpenHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * A row that repeats a table's unique key replaces the stored one, as the schema's ON CONFLICT
	 * REPLACE says.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mOpenHelper.getWritableDatabase().insert(table(uri), null, values);
		// SQLiteDatabase.insert reports failure as -1 instead of throwing, so a null return is how
		// callers learn the row was not stored.
		if(id < 0) {
			Log.e(getApplicationId(), "insert failed on " + uri);
			return null;
		}
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count = 0;
		// One transaction for the whole array. A row whose insert returns -1 is skipped and not
		// counted, while the others are kept.
		db.beginTransaction();
		try {
			for(ContentValues value : values) {
				if(db.insert(table(uri), null, value) >= 0)
					count++;
			}
			db.setTransactionSuccessful();
		} finally {
			// Commits only if setTransactionSuccessful ran. An exception mid-loop rolls back every
			// row inserted so far.
			db.endTransaction();
		}
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return mOpenHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return mOpenHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
	}

	/**
	 * Applies every operation in one transaction: if one fails, none of them is kept.
	 */
	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			// super.applyBatch calls this provider's insert, update and delete on the same thread
			// and database, so they all join this transaction.
			ContentProviderResult[] results = super.applyBatch(operations);
			db.setTransactionSuccessful();
			return results;
		} finally {
			db.endTransaction();
		}
	}
}

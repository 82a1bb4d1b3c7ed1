/*
 * Content provider backed by RestorationDatabase, whose authority is derived from the running
 * app's package name.
 */
package com.selvedex.restoration.provider;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selvedex.restoration.provider.common.SQLiteContentProvider;

public class RestorationContentProvider extends SQLiteContentProvider
{

    public static String AUTHORITY(Context context)
    {
        // For package "com.example.app" this yields
        // "com.example.app.provider.RestorationContentProvider".
        return context.getPackageName() + '.' + "provider.RestorationContentProvider";
    }

    public static Uri CONTENT_URI(Context context, String tableName)
    {
        return CONTENT_URI(AUTHORITY(context), tableName);
    }

    @Override
    protected SQLiteOpenHelper createSQLiteOpenHelper(
            Context context,
            boolean isTestCase)
    {
        // isTestCase passes through to RestorationDatabase, which then opens an in-memory database
        // instead of the file.
        return new RestorationDatabase(context, isTestCase);
    }

    @Override
    protected String getApplicationId()
    {
        return "com.selvedex.restoration";
    }
}

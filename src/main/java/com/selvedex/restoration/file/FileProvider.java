package com.selvedex.restoration.file;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Provides access to the asset files of the application.
 */
public class FileProvider implements FileProviderInterface
{
    private Context mContext;

    /**
     * Creates the file provider to use the given context.
     *
     * @param context the context
     */
    public FileProvider(Context context)
    {
        mContext = context;
    }

    @Override
    public InputStream openAssetFile(String fileName) throws IOException
    {
        // The name is resolved by the asset manager relative to the assets root, and the caller
        // owns the returned stream and must close it.
        return mContext.getAssets().open(fileName);
    }
}

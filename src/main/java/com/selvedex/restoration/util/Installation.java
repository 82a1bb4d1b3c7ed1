/*
 * Returns a random UUID string that is created once and then read back from a file named
 * INSTALLATION in the app's files directory, so later calls return the same value while that file
 * exists. The method is synchronized so two threads cannot both find the file missing and write
 * different ids. Any IOException is rethrown as a RuntimeException.
 */
package com.selvedex.restoration.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * One random id per installation, written to a file in the app's files directory on first use.
 */
public class Installation
{
    private static final String INSTALLATION = "INSTALLATION";

    public static synchronized String id(Context context)
    {
        File installation = new File(context.getFilesDir(), INSTALLATION);
        try
        {
            if (!installation.exists())
            {
                FileOutputStream out = new FileOutputStream(installation);
                out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
                out.close();
            }
            RandomAccessFile in = new RandomAccessFile(installation, "r");
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            in.close();
            return new String(bytes, "UTF-8");
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }
}

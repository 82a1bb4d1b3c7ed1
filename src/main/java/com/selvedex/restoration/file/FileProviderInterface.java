package com.selvedex.restoration.file;

import java.io.IOException;
import java.io.InputStream;

/**
 * Defines the behavior required for accessing files.
 */
public interface FileProviderInterface
{
    /**
     * Opens the asset file with the given name.
     *
     * @param fileName the file name to open
     * @return the stream to access the file
     * @throws IOException if the file could not be opened
     */
    InputStream openAssetFile(String fileName) throws IOException;
}

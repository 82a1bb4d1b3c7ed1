/*
 * Defines string and long storage by key, each getter taking a fallback for missing keys.
 */
package com.selvedex.restoration.storage;

public interface KeyValueStorageProviderInterface
{
    void saveString(String key, String value);
    String getString(String key, String defaultValue);
    void saveLong(String key, long value);
    long getLong(String key, long defaultValue);
}

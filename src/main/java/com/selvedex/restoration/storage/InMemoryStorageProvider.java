/*
 * Keeps key/value pairs in a HashMap for the life of the object and stores longs as decimal
 * strings, so nothing carries over to a new instance.
 */
package com.selvedex.restoration.storage;

import java.util.HashMap;
import java.util.Map;

public class InMemoryStorageProvider implements KeyValueStorageProviderInterface
{
    private Map<String, String> mMap;
    
    public InMemoryStorageProvider()
    {
        mMap = new HashMap<>();
    }

    @Override
    public void saveString(String key, String value)
    {
        mMap.put(key, value);
    }

    @Override
    public String getString(String key, String defaultValue)
    {
        // Uses containsKey rather than a null check, so a key saved with a null value returns
        // null, not the default.
        return mMap.containsKey(key) ? mMap.get(key) : defaultValue;
    }

    @Override
    public void saveLong(String key, long value)
    {
        mMap.put(key, Long.toString(value));
    }

    @Override
    public long getLong(String key, long defaultValue)
    {
        // Parses the stored string, so a key written by saveString with non-numeric text makes
        // Long.parseLong throw NumberFormatException.
        return mMap.containsKey(key) ? Long.parseLong(mMap.get(key)) : defaultValue;
    }
}

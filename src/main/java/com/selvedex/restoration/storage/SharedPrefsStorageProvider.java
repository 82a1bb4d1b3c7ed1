/*
 * Saves strings and longs for KeyValueStorage in the default SharedPreferences, the same store
 * that RegistrationIntentService writes its sent-token flag to.
 */
package com.selvedex.restoration.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps the values in the app's default SharedPreferences, so they outlive the process.
 */
public class SharedPrefsStorageProvider implements KeyValueStorageProviderInterface
{
    private SharedPreferences mPreferences;

    public SharedPrefsStorageProvider(Context context)
    {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void saveString(String key, String value)
    {
        // apply writes to disk in the background, and a get made right after already returns the
        // new value.
        mPreferences.edit().putString(key, value).apply();
    }

    @Override
    public String getString(String key, String defaultValue)
    {
        // Returns defaultValue when the key is absent; a key stored with another type throws
        // ClassCastException.
        return mPreferences.getString(key, defaultValue);
    }

    @Override
    public void saveLong(String key, long value)
    {
        mPreferences.edit().putLong(key, value).apply();
    }

    @Override
    public long getLong(String key, long defaultValue)
    {
        return mPreferences.getLong(key, defaultValue);
    }
}

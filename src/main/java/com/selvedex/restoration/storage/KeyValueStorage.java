/*
 * Wraps a storage provider with typed getters and setters under fixed keys for the API key, the
 * app, partner and user ids, and the GCM sender id, so callers choose the backing store and never
 * handle the key names.
 */
package com.selvedex.restoration.storage;

public class KeyValueStorage
{
    private static final String KEY_API_KEY = "api_key";
    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_PARTNER_ID = "partner_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_GCM_SENDER_ID = "gcm_sender_id";

    private KeyValueStorageProviderInterface mStorageProvider;

    public KeyValueStorage(KeyValueStorageProviderInterface storageProvider)
    {
        mStorageProvider = storageProvider;
    }

    public void saveApiKey(String key)
    {
        mStorageProvider.saveString(KEY_API_KEY, key);
    }

    public String getApiKey()
    {
        // Returns null when no API key is stored, and the GCM sender id getter does the same.
        return mStorageProvider.getString(KEY_API_KEY, null);
    }

    public void saveAppId(long id)
    {
        mStorageProvider.saveLong(KEY_APP_ID, id);
    }

    public long getAppId()
    {
        // Returns -1 when no app id has been saved, and the partner id getter uses the same
        // sentinel.
        return mStorageProvider.getLong(KEY_APP_ID, -1);
    }

    public void savePartnerId(long id)
    {
        mStorageProvider.saveLong(KEY_PARTNER_ID, id);
    }

    public long getPartnerId()
    {
        return mStorageProvider.getLong(KEY_PARTNER_ID, -1);
    }

    public void saveUserId(long id)
    {
        mStorageProvider.saveLong(KEY_USER_ID, id);
    }

    public long getUserId()
    {
        // Unlike the other ids, a missing user id reads back as 0, not -1.
        return mStorageProvider.getLong(KEY_USER_ID, 0L);
    }

    public void saveGcmSenderId(String senderId)
    {
        mStorageProvider.saveString(KEY_GCM_SENDER_ID, senderId);
    }

    public String getGcmSenderId()
    {
        return mStorageProvider.getString(KEY_GCM_SENDER_ID, null);
    }
}

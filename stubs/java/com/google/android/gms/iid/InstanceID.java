/*
 * Stand-in for Google Play services' InstanceID, which Maven Central does not serve. It issues one
 * token per sender id and scope and keeps it in this app's preferences, so the same token comes
 * back until the app's data is cleared. Only the members the app calls.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

public class InstanceID
{
    private SharedPreferences mTokens;

    private InstanceID(Context context)
    {
        mTokens = context.getSharedPreferences("instance_id_tokens", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context)
    {
        return new InstanceID(context.getApplicationContext());
    }

    /**
     * Fails like the real service does when no sender id is given.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException
    {
        if (TextUtils.isEmpty(authorizedEntity))
        {
            throw new IOException("MISSING_SENDER");
        }
        String key = authorizedEntity + '/' + scope;
        String token = mTokens.getString(key, null);
        if (token == null)
        {
            // The token is made locally here, while Play services requests it from Google's
            // servers.
            token = UUID.randomUUID().toString();
            mTokens.edit().putString(key, token).apply();
        }
        return token;
    }
}

/*
 * Stand-in for Google Play services' GoogleCloudMessaging, which Maven Central does not serve: only
 * the scope the app asks its token for.
 */
package com.google.android.gms.gcm;

public class GoogleCloudMessaging
{
    public static final String INSTANCE_ID_SCOPE = "GCM";
}

package com.selvedex.restoration.gcm;

/**
 * Defines the keys used for the GCM registration state.
 */
public class GcmPreferences
{
    /**
     * These are key names only, so any code that reads or writes the registration state must use
     * these exact strings.
     */
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
}

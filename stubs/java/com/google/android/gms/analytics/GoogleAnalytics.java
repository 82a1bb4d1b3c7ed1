/*
 * Stand-in for Google Analytics, whose play-services-analytics implementation Maven Central does not
 * serve. It hands out trackers; the trackers log the hits they would send.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics
{
    private static GoogleAnalytics sInstance;

    public static synchronized GoogleAnalytics getInstance(Context context)
    {
        if (sInstance == null)
        {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    public Tracker newTracker(String trackingId)
    {
        return new Tracker(trackingId);
    }
}

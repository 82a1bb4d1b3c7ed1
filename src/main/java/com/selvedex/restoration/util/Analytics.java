/*
 * Each instance creates its own Tracker from the shared GoogleAnalytics instance. Each
 * reportScreen call sets that tracker's screen name and sends one screen-view hit that carries it.
 */
package com.selvedex.restoration.util;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Reports screen views to Google Analytics under the given tracking token.
 */
public class Analytics
{
    private Tracker mTracker;

    public Analytics(Context context, String token)
    {
        mTracker = GoogleAnalytics.getInstance(context).newTracker(token);
    }

    public void reportScreen(String screenName)
    {
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}

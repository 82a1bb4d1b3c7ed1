/*
 * Stand-in for Google Analytics' Tracker (not served from Maven Central): a hit is logged under the
 * tag "GAv4" with its tracking id and screen name instead of being sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker
{
    private String mTrackingId;
    private String mScreenName;

    Tracker(String trackingId)
    {
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName)
    {
        mScreenName = screenName;
    }

    public void send(Map<String, String> params)
    {
        Map<String, String> hit = new TreeMap<>(params);
        hit.put("&tid", mTrackingId);
        if (mScreenName != null)
        {
            hit.put("&cd", mScreenName);
        }
        Log.i("GAv4", "hit " + hit);
    }
}

package com.selvedex.restoration.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts other apps' activities; does nothing when no app can handle the intent.
 */
public class ExternalActivityLauncher
{
    private Context mContext;

    public ExternalActivityLauncher(Context context)
    {
        mContext = context;
    }

    public void launchDialer(String number)
    {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
        // Without this check startActivity would throw ActivityNotFoundException when no dialer
        // exists; with it the call silently does nothing.
        if (intent.resolveActivity(mContext.getPackageManager()) != null)
        {
            mContext.startActivity(intent);
        }
    }
}

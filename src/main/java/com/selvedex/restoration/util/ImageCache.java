/*
 * Keeps downloaded bitmaps in one process-wide memory cache keyed by URL and uses it to fill image
 * views. A cache hit is shown at once. On a miss, fetchImage shows the placeholder and hands the
 * download to a pool of two threads. A successful download is cached and posted to the activity's
 * UI thread, and it is applied only if the view's tag still holds that URL. A failed download is
 * logged and leaves the placeholder in place.
 */
package com.selvedex.restoration.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Loads images off the main thread and keeps them in memory by URL.
 */
public class ImageCache
{
    /**
     * The limit is counted in bytes, not entries, because sizeOf returns each bitmap's byte count.
     * 8 * 1024 * 1024 is 8,388,608 bytes, so one 1000 x 1000 ARGB_8888 bitmap (4,000,000 bytes)
     * takes about half of it, and older entries are evicted past the limit.
     */
    private static final LruCache<String, Bitmap> sCache = new LruCache<String, Bitmap>(8 * 1024 * 1024)
    {
        @Override
        protected int sizeOf(String url, Bitmap bitmap)
        {
            return bitmap.getByteCount();
        }
    };
    private static final Executor sExecutor = Executors.newFixedThreadPool(2);

    /**
     * Shows the cached image at once, else the placeholder until the download arrives. The image
     * view remembers the URL it last asked for, so a recycled view never shows a stale image.
     */
    public static void fetchImage(final Activity activity, final String url, int placeholderRes, final ImageView imageView)
    {
        // The tag is set before any early return. A callback still running for an earlier URL then
        // sees a mismatch and leaves this view alone, and a null URL also stores a null tag.
        imageView.setTag(url);
        Bitmap cached = url != null ? sCache.get(url) : null;
        if (cached != null)
        {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageResource(placeholderRes);
        if (TextUtils.isEmpty(url))
        {
            return;
        }
        sExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                final Bitmap bitmap = download(url);
                if (bitmap != null)
                {
                    sCache.put(url, bitmap);
                    activity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // The tag is compared instead of trusting the captured view, because a
                            // recycled view may since have been asked to show another URL.
                            if (url.equals(imageView.getTag()))
                            {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }
        });
    }

    private static Bitmap download(String url)
    {
        HttpURLConnection connection = null;
        try
        {
            connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        }
        catch (IOException e)
        {
            Log.e("restoration", "image download error " + url, e);
            return null;
        }
        finally
        {
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }
}

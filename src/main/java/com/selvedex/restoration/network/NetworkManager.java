/*
 * Runs a NetworkRequest on the calling thread over HttpURLConnection. It applies the request's
 * method and headers, streams any non-empty body as UTF-8, then hands the buffered response stream
 * to the request's onNetworkResponse. Every failure, including OutOfMemoryError, is rethrown as
 * NetworkException, and an opened connection is disconnected in every case.
 */
package com.selvedex.restoration.network;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class NetworkManager implements NetworkManagerInterface
{
    private static final boolean DEBUG = false;

    public NetworkManager()
    {
    }

    @Override
    public void executeRequest(NetworkRequest request) throws NetworkException
    {
        HttpURLConnection urlConnection = null;
        try
        {
            URL url = new URL(request.getUrl());
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod(request.getMethod());

            HashMap<String, String> headers = request.getHeaders();
            for(String key : headers.keySet())
            {
                urlConnection.setRequestProperty(key, headers.get(key));
            }

            String bodyData = request.getBodyData();
            if(!TextUtils.isEmpty(bodyData))
            {
                byte[] bodyBytes = bodyData.getBytes("UTF-8");
                urlConnection.setDoOutput(true);
                // Fixed-length mode needs the byte count, not the character count: "é" is one char
                // but two UTF-8 bytes, so a body of "é" sends length 2.
                urlConnection.setFixedLengthStreamingMode(bodyBytes.length);

                OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream(), 8 * 1024);
                out.write(bodyBytes);
                out.close();
            }

            // HttpURLConnection throws here for status codes of 400 and above, so such responses
            // end as NetworkException instead of reaching onNetworkResponse.
            BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream(), 8 * 1024);
            request.onNetworkResponse(in);
            in.close();
        }
        catch(OutOfMemoryError e)
        {
            System.gc();
            throw new NetworkException(e);
        }
        catch(Exception e)
        {
            throw new NetworkException(e);
        }
        finally
        {
            if(urlConnection != null)
            {
                urlConnection.disconnect();
            }
        }
    }
}

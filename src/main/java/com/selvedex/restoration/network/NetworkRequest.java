/*
 * Mutable description of an HTTP request (URL, method defaulting to GET, headers and optional
 * body) that a NetworkManagerInterface executes; subclasses decide what to do with the response
 * stream.
 */
package com.selvedex.restoration.network;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public abstract class NetworkRequest
{
    private String mUrl;
    private HashMap<String, String> mHeaders;
    private String mMethod;
    private String mBodyData;

    public NetworkRequest(String url)
    {
        mUrl = url;
        mHeaders = new HashMap<>();
        mMethod = "GET";
    }

    public void setMethod(String method)
    {
        mMethod = method;
    }

    public String getMethod()
    {
        return mMethod;
    }

    /**
     * Returns the live map, so changes made through it alter the headers that get sent.
     */
    public HashMap<String, String> getHeaders()
    {
        return mHeaders;
    }

    /**
     * Adding a key again replaces its earlier value.
     */
    public void addHeader(String key, String value)
    {
        mHeaders.put(key, value);
    }

    public void setUrl(String url)
    {
        mUrl = url;
    }

    public String getUrl()
    {
        return mUrl;
    }

    public void setBodyData(String bodyData)
    {
        mBodyData = bodyData;
    }

    public String getBodyData()
    {
        return mBodyData;
    }

    public abstract void onNetworkResponse(InputStream in) throws IOException;
}

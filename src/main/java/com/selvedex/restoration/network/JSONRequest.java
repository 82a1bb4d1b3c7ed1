/*
 * Base for requests whose response body is JSON. It can turn a JsonObject into a POST body. When
 * the response arrives, it parses the stream with Gson into the class given at construction,
 * optionally taking only one named member of the top-level object. The result goes to the subclass
 * through onResponse, and parse or callback failures are logged and rethrown as IOException.
 */
package com.selvedex.restoration.network;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public abstract class JSONRequest<T> extends NetworkRequest
{
    /**
     * When null, nothing is parsed and onResponse is never called.
     */
    private Class<T> mResponseClass;
    private String   mRootName;

    public JSONRequest(String url, Class<T> responseClass)
    {
        super(url);
        mResponseClass = responseClass;
    }

    public JSONRequest setRootName(String rootName)
    {
        mRootName = rootName;
        return this;
    }

    public void setJsonPostBody(JsonObject body)
    {
        setBodyData(gson().toJson(body));
        setMethod("POST");
        addHeader("Content-Type", "application/json");
    }

    @Override
    public void onNetworkResponse(InputStream in) throws IOException
    {
        Reader reader = new InputStreamReader(in);
        try
        {
            if(mResponseClass != null)
            {
                T response;
                // With root name "vehicle", a body {"vehicle": {...}} yields the inner object; if
                // that member is absent, Gson returns null for it and onResponse receives null.
                if(mRootName != null)
                {
                    JsonObject rootObject = gson().fromJson(reader, JsonObject.class);
                    response = gson().fromJson(rootObject.get(mRootName), mResponseClass);
                }
                else
                {
                    response = gson().fromJson(reader, mResponseClass);
                }

                onResponse(response);
            }
        }
        catch(Exception e)
        {
            Log.e("Restoration", "error on network response", e);
            throw new IOException(e);
        }
        finally
        {
            reader.close();
        }
    }

    public abstract void onResponse(T response);

    @NonNull
    private Gson gson()
    {
        GsonBuilder gsonBuilder = new GsonBuilder();
        return gsonBuilder.create();
    }
}

/*
 * Reads a LocalAppConfig from a JSON stream with a default Gson instance; the reader is not closed
 * here, so the caller stays responsible for closing the stream.
 */
package com.selvedex.restoration.client;

import com.selvedex.restoration.model.LocalAppConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class LocalAppConfigParser {

    public LocalAppConfig parseJson(InputStream inputStream) {
        Reader reader = new InputStreamReader(inputStream);

        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();

        return gson.fromJson(reader, LocalAppConfig.class);
    }
}

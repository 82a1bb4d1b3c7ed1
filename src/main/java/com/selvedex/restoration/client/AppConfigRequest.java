/*
 * Fetches the remote app configuration for an API key, using the root name app_config. onResponse
 * keeps the parsed AppConfig and getAppConfig returns it after the request has run.
 */
package com.selvedex.restoration.client;

import com.selvedex.restoration.model.AppConfig;
import com.selvedex.restoration.network.JSONRequest;

import static com.selvedex.restoration.client.RestorationClient.API_BASE_URL;

@SuppressWarnings("SpellCheckingInspection")
public class AppConfigRequest extends JSONRequest<AppConfig> {

    private AppConfig mAppConfig;

    public AppConfigRequest(String apiKey) {
        super(String.format(API_BASE_URL + "config?apiKey=%1$s", apiKey), AppConfig.class);
        setRootName("app_config");

        // Starts with an empty AppConfig, so getAppConfig returns an object even if no response
        // was ever handled.
        mAppConfig = new AppConfig();
    }

    @Override
    public void onResponse(AppConfig response) {
        mAppConfig = response;
    }

    public AppConfig getAppConfig() {
        return mAppConfig;
    }
}

/*
 * Fetches the app config using the stored API key; the client's boolean result becomes the
 * service's success or error broadcast.
 */
package com.selvedex.restoration.service;

import com.selvedex.restoration.client.AppConfigRequest;

public class FetchAppConfigAction extends RestorationAction {

    @Override
    public boolean execute(RestorationService service) {
        AppConfigRequest request = new AppConfigRequest(service.getStorage().getApiKey());
        return service.getClient().fetchAppConfig(request);
    }
}

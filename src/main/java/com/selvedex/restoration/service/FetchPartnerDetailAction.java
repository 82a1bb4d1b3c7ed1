/*
 * Fetches partner details using the stored API key and returns the client's success flag, which
 * the service turns into its result broadcast.
 */
package com.selvedex.restoration.service;

import com.selvedex.restoration.client.PartnerDetailRequest;

public class FetchPartnerDetailAction extends RestorationAction {

    @Override
    public boolean execute(RestorationService service) {
        PartnerDetailRequest request = new PartnerDetailRequest(service.getStorage().getApiKey());
        return service.getClient().fetchPartnerDetail(request);
    }
}

/*
 * Fetches the vehicle listings using the stored API key and reports the client's success flag back
 * to the service.
 */
package com.selvedex.restoration.service;

import com.selvedex.restoration.client.VehicleListingRequest;

public class FetchVehicleListingAction extends RestorationAction {

    @Override
    public boolean execute(RestorationService service) {
        VehicleListingRequest request = new VehicleListingRequest(service.getStorage().getApiKey());
        return service.getClient().fetchVehicleListings(request);
    }
}

/*
 * Fetches one vehicle's details, identified by its partner and vehicle ids, with the stored API
 * key. The ids are taken from a Vehicle at construction. saveState and restoreState carry them so
 * that the action rebuilt inside the service still knows which vehicle to fetch.
 */
package com.selvedex.restoration.service;

import android.os.Bundle;

import com.selvedex.restoration.client.VehicleDetailRequest;
import com.selvedex.restoration.model.Vehicle;

public class FetchVehicleDetailAction extends RestorationAction {

    private long mPartnerId;
    private long mVehicleId;

    public FetchVehicleDetailAction() { /* required for instantiation */ }

    public FetchVehicleDetailAction(Vehicle vehicle) {
        mPartnerId = vehicle.vehiclePartnerId;
        mVehicleId = vehicle.vehicleId;
    }

    @Override
    protected Bundle saveState() {
        Bundle state = super.saveState();
        state.putLong("partnerId", mPartnerId);
        state.putLong("vehicleId", mVehicleId);

        return state;
    }

    @Override
    protected void restoreState(Bundle state) {
        super.restoreState(state);
        // Keys must match those in saveState; a missing key reads as 0.
        mPartnerId = state.getLong("partnerId");
        mVehicleId = state.getLong("vehicleId");
    }

    @Override
    public boolean execute(RestorationService service) {
        VehicleDetailRequest request = new VehicleDetailRequest(mPartnerId, mVehicleId, service.getStorage().getApiKey());
        return service.getClient().fetchVehicleDetail(request);
    }
}

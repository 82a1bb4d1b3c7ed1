/*
 * Fetches one vehicle by id with the API key. The partner id given to the constructor is set on
 * the vehicle before its onDeSerialized hook runs, and getVehicle returns null until a response is
 * handled.
 */
package com.selvedex.restoration.client;

import com.selvedex.restoration.model.Vehicle;
import com.selvedex.restoration.network.JSONRequest;

import static com.selvedex.restoration.client.RestorationClient.API_BASE_URL;

@SuppressWarnings("SpellCheckingInspection")
public class VehicleDetailRequest extends JSONRequest<Vehicle> {

    private Vehicle mVehicle;
    private long mPartnerId;

    public VehicleDetailRequest(long partnerId, long vehicleId, String apiKey) {
        super(String.format(API_BASE_URL + "vehicle/%1$d?apiKey=%2$s", vehicleId, apiKey), Vehicle.class);

        mPartnerId = partnerId;
    }

    @Override
    public void onResponse(Vehicle response) {
        mVehicle = response;
        mVehicle.vehiclePartnerId = mPartnerId;
        mVehicle.onDeSerialized();
    }

    public Vehicle getVehicle() {
        return mVehicle;
    }
}

/*
 * Fetches all vehicle listings for an API key, using the root name listings, and runs
 * onDeSerialized on each vehicle; getVehicles returns null until a response has been handled.
 */
package com.selvedex.restoration.client;

import com.selvedex.restoration.model.Vehicle;
import com.selvedex.restoration.network.JSONRequest;

import static com.selvedex.restoration.client.RestorationClient.API_BASE_URL;

@SuppressWarnings("SpellCheckingInspection")
public class VehicleListingRequest extends JSONRequest<Vehicle[]> {

    private Vehicle[] mVehicles;

    public VehicleListingRequest(String apiKey) {
        super(String.format(API_BASE_URL + "vehicle/?apiKey=%1$s", apiKey), Vehicle[].class);

        setRootName("listings");
    }

    @Override
    public void onResponse(Vehicle[] response) {
        mVehicles = response;

        for (Vehicle vehicle:mVehicles) {
            vehicle.onDeSerialized();
        }
    }

    public Vehicle[] getVehicles() {
        return mVehicles;
    }
}

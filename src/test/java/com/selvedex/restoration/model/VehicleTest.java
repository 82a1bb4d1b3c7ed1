/*
 * Tests how VehicleDetailRequest turns JSON into a Vehicle. deserialize feeds the JSON in as a
 * network response and returns the parsed vehicle. The test pins which price fields are read, that
 * the first image becomes imageUrl, and that the vehicle id is copied to the nested images and
 * listing values.
 */
package com.selvedex.restoration.model;

import com.selvedex.restoration.client.VehicleDetailRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import standin.DealerApiStandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VehicleTest
{
    @Before
    public void setUp()
    {
        DealerApiStandIn.start().reset();
    }

    private static Vehicle deserialize(String json) throws Exception
    {
        VehicleDetailRequest request = new VehicleDetailRequest(1, 7, "key");
        request.onNetworkResponse(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        return request.getVehicle();
    }

    @Test
    public void deserializedVehicleGetsPricesImageAndIds() throws Exception
    {
        Vehicle vehicle = deserialize("{\"vehicle_id\": 7, \"prices\": {\"defaults\": {\"price\": 18450},"
                + " \"available\": [{\"field\": \"invoice\", \"price\": 17000}, {\"field\": \"msrp\", \"price\": 21990}]},"
                + " \"images\": [{\"image_url\": \"a.png\"}, {\"image_url\": \"b.png\"}],"
                + " \"listing_values\": [{\"key_id\": 9, \"name\": \"Engine\"}]}");
        // price comes from prices.defaults.price, and msrp comes from the available entry whose
        // field is msrp. Both numbers become strings, so 18450 reads as "18450".
        assertEquals("18450", vehicle.price);
        assertEquals("21990", vehicle.msrp);
        assertEquals("a.png", vehicle.imageUrl);
        assertEquals(7, vehicle.images[0].vehicleId);
        assertEquals(7, vehicle.images[1].vehicleId);
        assertEquals(7, vehicle.listingValues[0].vehicleId);

        // Without a default price or an msrp entry both become "".
        vehicle = deserialize("{\"vehicle_id\": 7, \"price\": \"5\", \"msrp\": \"6\","
                + " \"prices\": {\"available\": [{\"field\": \"invoice\", \"price\": 17000}]}}");
        // The top-level price and msrp strings are ignored, so "5" and "6" do not survive.
        assertEquals("", vehicle.price);
        assertEquals("", vehicle.msrp);
    }
}

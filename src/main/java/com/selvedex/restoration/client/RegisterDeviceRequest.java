/*
 * Registers a device token for a user with a PUT request. The API key, user id and platform travel
 * in the query string, the token goes in a form-encoded body, and the response body is ignored.
 */
package com.selvedex.restoration.client;

import com.selvedex.restoration.network.NetworkRequest;

import java.io.IOException;
import java.io.InputStream;

import static com.selvedex.restoration.client.RestorationClient.API_BASE_URL;

@SuppressWarnings("SpellCheckingInspection")
public class RegisterDeviceRequest extends NetworkRequest {

    public RegisterDeviceRequest(String apiKey, long userId, String token) {
        super(API_BASE_URL + "user/" + userId + "?apiKey=" + apiKey + "&platform=android");

        setMethod("PUT");
        addHeader("Content-Type", "application/x-www-form-urlencoded");
        setBodyData("token=" + token);
    }

    @Override
    public void onNetworkResponse(InputStream stream) throws IOException {
    }
}

/*
 * Validates a user and device for an app id through a path-only URL with no API key, and calls
 * onDeSerialized on the response so its partner array is built before getResponse is read.
 */
package com.selvedex.restoration.client;

import com.selvedex.restoration.network.JSONRequest;

import static com.selvedex.restoration.client.RestorationClient.API_BASE_URL;

@SuppressWarnings("SpellCheckingInspection")
public class ValidateUserRequest extends JSONRequest<ValidateUserResponse> {

    private ValidateUserResponse mResponse;

    public ValidateUserRequest(long userId, String deviceId, long appId) {
        super(String.format(API_BASE_URL + "user/%1$d/validate/%2$s/%3$d", userId, deviceId, appId), ValidateUserResponse.class);
    }

    @Override
    public void onResponse(ValidateUserResponse response) {
        mResponse = response;

        mResponse.onDeSerialized();
    }

    public ValidateUserResponse getResponse() {
        return mResponse;
    }
}

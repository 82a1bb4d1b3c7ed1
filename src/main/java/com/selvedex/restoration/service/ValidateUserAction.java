/*
 * Validates the user by sending the stored user id, this installation's id and the stored app id;
 * the storage is also handed to the client alongside the request.
 */
package com.selvedex.restoration.service;

import com.selvedex.restoration.client.ValidateUserRequest;
import com.selvedex.restoration.util.Installation;

public class ValidateUserAction extends RestorationAction {

    @Override
    public boolean execute(RestorationService service) {
        String uid = Installation.id(service);
        long appId = service.getStorage().getAppId();

        ValidateUserRequest request = new ValidateUserRequest(service.getStorage().getUserId(), uid, appId);
        return service.getClient().validateUser(request, service.getStorage());
    }
}

/*
 * Runs the startup steps in order and stops at the first failure, because && short-circuits; e.g.
 * a failed user validation skips all the fetches.
 */
package com.selvedex.restoration.service;

public class StartupAction extends RestorationAction {

    @Override
    public boolean execute(RestorationService service) {
        return new LoadAppConfigAction().execute(service) &&
                new ValidateUserAction().execute(service) &&
                new FetchPartnerDetailAction().execute(service) &&
                new FetchAppConfigAction().execute(service) &&
                new FetchVehicleListingAction().execute(service);
    }
}

/*
 * Loads the local app config by giving the client a parser, a file provider built on the service,
 * and the storage.
 */
package com.selvedex.restoration.service;

import com.selvedex.restoration.client.LocalAppConfigParser;
import com.selvedex.restoration.file.FileProvider;

public class LoadAppConfigAction extends RestorationAction {

    @Override
    public boolean execute(RestorationService service) {
        return service.getClient().loadLocalAppConfig(new LocalAppConfigParser(), new FileProvider(service), service.getStorage());
    }
}

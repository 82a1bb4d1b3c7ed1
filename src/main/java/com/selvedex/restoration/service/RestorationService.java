/*
 * An IntentService that rebuilds a RestorationAction from each incoming intent, runs it with a
 * freshly built client and key-value storage, and broadcasts the outcome. Actions reach the client
 * and storage only through getClient and getStorage during execute.
 */
package com.selvedex.restoration.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.selvedex.restoration.client.RestorationClient;
import com.selvedex.restoration.network.NetworkManager;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.service.common.ServiceAction;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;

public class RestorationService extends IntentService {

    private RestorationClient mClient;
    private KeyValueStorage mStorage;

    public RestorationService() {
        super("restoration");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Created before the action runs, since execute reads both through the getters; each
        // intent gets new instances.
        mClient = new RestorationClient(new NetworkManager(), new RestorationRepository(this));
        mStorage = new KeyValueStorage(new SharedPrefsStorageProvider(this));

        RestorationAction action = (RestorationAction) ServiceAction.instantiate(intent);
        // When no action can be rebuilt from the intent, nothing is broadcast.
        if (action != null) {
            if (action.execute(this)) {
                action.broadcastResult(this, successBundle());
            } else {
                action.broadcastResult(this, errorBundle());
            }
        }
    }

    private Bundle successBundle() {
        return Bundle.EMPTY;
    }

    private Bundle errorBundle() {
        Bundle errorState = new Bundle();
        // Listeners tell failure apart by this flag; success sends an empty bundle.
        errorState.putBoolean("error", true);
        return errorState;
    }

    public RestorationClient getClient() {
        return mClient;
    }

    public KeyValueStorage getStorage() {
        return mStorage;
    }
}

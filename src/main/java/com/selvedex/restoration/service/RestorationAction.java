/*
 * Base class for the actions RestorationService runs, with startService fixed to target that
 * service.
 */
package com.selvedex.restoration.service;

import android.content.Context;

import com.selvedex.restoration.service.common.ServiceAction;

public abstract class RestorationAction extends ServiceAction<RestorationService> {

    public void startService(Context uiSource) {
        startService(uiSource, RestorationService.class);
    }
}

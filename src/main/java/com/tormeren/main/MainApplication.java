package com.tormeren.main;

import android.app.Application;

import app.device.CoreSdk;

/**
 * The application: sets up the core SDK (router, event bus, logger, network, database, device
 * state, session) before any screen runs.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CoreSdk.getInstance().init(this);
    }
}

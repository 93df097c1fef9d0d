// Stand-in for the Moxie data SDK (com.moxie.client.manager.MoxieSDK), written from the calls made in
// this app; not the SDK's code.
package com.moxie.client.manager;

import android.app.Application;

/**
 * The data-import service: init keeps the application.
 */
public class MoxieSDK {

    private static Application application;

    public static synchronized void init(Application app) {
        application = app;
    }
}

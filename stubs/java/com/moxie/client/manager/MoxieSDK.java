// Stand-in for the Moxie data SDK (com.moxie.client.manager.MoxieSDK), written from the calls made in
// this app; not the SDK's code.
package com.moxie.client.manager;

import android.app.Application;

/**
 * The data-import service; the stand-in imports nothing, so init keeps nothing.
 */
public class MoxieSDK {

    public static void init(Application app) {
    }
}

// Stand-in for the Megvii (Face++) licence SDK (com.megvii.licensemanager.Manager), written from the
// calls made in this app; not the SDK's code.
package com.megvii.licensemanager;

import android.content.Context;
import android.util.Log;

import com.megvii.livenessdetection.LivenessLicenseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the licence server for licences of the registered licence managers. This stand-in of the
 * server refuses every request: takeLicenseFromNetwork grants nothing and the registered managers
 * keep no licence (their checkCachedLicense() stays 0).
 */
public class Manager {

    private static final String TAG = "LicenseManager";

    private final Context context;
    private final List<LivenessLicenseManager> licenseManagers = new ArrayList<>();

    public Manager(Context context) {
        this.context = context;
    }

    public void registerLicenseManager(LivenessLicenseManager licenseManager) {
        if (licenseManager != null && !licenseManagers.contains(licenseManager)) {
            licenseManagers.add(licenseManager);
        }
    }

    /**
     * Requests a licence for this device id; the stand-in licence server refuses it.
     */
    public void takeLicenseFromNetwork(String uuid) {
        Log.w(TAG, "licence request for " + uuid + " (" + licenseManagers.size()
                + " manager(s)) refused: the licence server grants no licence");
    }
}

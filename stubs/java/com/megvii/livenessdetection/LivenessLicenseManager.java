// Stand-in for the Megvii (Face++) liveness SDK (com.megvii.livenessdetection.LivenessLicenseManager),
// written from the calls made in this app; not the SDK's code.
package com.megvii.livenessdetection;

import android.content.Context;

/**
 * The liveness licence on this device. A licence only comes from the licence server
 * (licensemanager.Manager.takeLicenseFromNetwork), and the stand-in server grants none, so no
 * licence is ever cached here: checkCachedLicense() returns 0 (a value above 0 would be the expiry
 * time of a valid licence). The app keeps liveness detection behind this check.
 */
public class LivenessLicenseManager {

    private final Context context;

    public LivenessLicenseManager(Context context) {
        this.context = context;
    }

    public long checkCachedLicense() {
        return 0;
    }
}

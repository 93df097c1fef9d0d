// Stand-in for the Megvii (Face++) liveness SDK (com.megvii.livenesslib.util.ConUtil), written from the
// calls made in this app; not the SDK's code.
package com.megvii.livenesslib.util;

import android.content.Context;

import java.util.UUID;

/**
 * Helpers of the liveness SDK.
 */
public class ConUtil {

    private static final String KEY_UUID = "key_uuid";

    /**
     * The id of this app install used for licence requests: made once (a random UUID) and kept in
     * the SDK's SharedPreferences.
     */
    public static synchronized String getUUIDString(Context context) {
        SharedUtil sharedUtil = new SharedUtil(context);
        String uuid = sharedUtil.getStringValueByKey(KEY_UUID);
        if (uuid == null || uuid.length() == 0) {
            uuid = UUID.randomUUID().toString();
            sharedUtil.saveStringValue(KEY_UUID, uuid);
        }
        return uuid;
    }
}

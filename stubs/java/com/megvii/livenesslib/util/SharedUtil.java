// Stand-in for the Megvii (Face++) liveness SDK (com.megvii.livenesslib.util.SharedUtil), written from
// the calls made in this app; not the SDK's code.
package com.megvii.livenesslib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the SDK's own SharedPreferences file.
 */
public class SharedUtil {

    static final String PREFS_NAME = "megvii_liveness";

    private final SharedPreferences preferences;

    public SharedUtil(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The saved value, or null. */
    public String getStringValueByKey(String key) {
        return preferences.getString(key, null);
    }

    public void saveStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}

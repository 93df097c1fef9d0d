// Stand-in for the Tongdun risk SDK (cn.tongdun.android.shell.FMAgent), written from the calls made in
// this app; not the SDK's code.
package cn.tongdun.android.shell;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.Charset;

import cn.tongdun.android.shell.exception.FMException;

/**
 * Device fingerprint ("black box") of the risk service. init keeps the application context and the
 * environment; onEvent returns a black box made from this device's own data: Base64 of
 * "env|ANDROID_ID|manufacturer|model|SDK level|time in ms".
 */
public class FMAgent {

    private static Context appContext;
    private static String environment;

    public static synchronized void init(Context context, String env) throws FMException {
        if (context == null) {
            throw new FMException("FMAgent.init needs a context");
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        environment = env;
    }

    public static synchronized String onEvent(Context context) {
        Context source = context != null ? context : appContext;
        if (source == null) {
            return null;
        }
        String androidId = Settings.Secure.getString(source.getContentResolver(), Settings.Secure.ANDROID_ID);
        String raw = (environment == null ? "" : environment) + "|"
                + (androidId == null ? "" : androidId) + "|"
                + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT + "|"
                + System.currentTimeMillis();
        return Base64.encodeToString(raw.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}

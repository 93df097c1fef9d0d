// Stand-in for the Fraudmetrix Octopus SDK (cn.fraudmetrix.octopus.aspirit.main.OctopusManager),
// written from the calls made in this app; not the SDK's code.
package cn.fraudmetrix.octopus.aspirit.main;

import android.content.Context;

/**
 * The data-crawling service of the risk provider: init keeps the application context and the
 * partner credentials.
 */
public class OctopusManager {

    private static final OctopusManager INSTANCE = new OctopusManager();

    private Context context;
    private String partnerCode;
    private String partnerKey;

    private OctopusManager() {
    }

    public static OctopusManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String partnerCode, String partnerKey) {
        this.context = context == null ? null
                : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
        this.partnerCode = partnerCode;
        this.partnerKey = partnerKey;
    }
}

// Stand-in for the Fraudmetrix Octopus SDK (cn.fraudmetrix.octopus.aspirit.main.OctopusManager),
// written from the calls made in this app; not the SDK's code.
package cn.fraudmetrix.octopus.aspirit.main;

import android.content.Context;

/**
 * The data-crawling service of the risk provider; the stand-in crawls nothing, so init keeps
 * nothing.
 */
public class OctopusManager {

    private static final OctopusManager INSTANCE = new OctopusManager();

    private OctopusManager() {
    }

    public static OctopusManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String partnerCode, String partnerKey) {
    }
}

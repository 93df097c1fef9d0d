// Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareListener), written from the calls made
// in this app; not the SDK's code.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Progress of a ShareAction: onStart, then onResult once the share was handed over, or onError.
 */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}

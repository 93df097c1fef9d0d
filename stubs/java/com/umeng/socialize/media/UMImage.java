// Stand-in for the Umeng share SDK (com.umeng.socialize.media.UMImage), written from the calls made
// in this app; not the SDK's code.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A share thumbnail: an app resource or an image URL. The plain-text share of ShareAction carries
 * the link only, so the thumbnail is kept with the UMWeb but not sent.
 */
public class UMImage {

    private final Context context;
    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.context = context;
        this.resId = 0;
        this.url = url;
    }

}

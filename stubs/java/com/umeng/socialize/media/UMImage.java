// Stand-in for the Umeng share SDK (com.umeng.socialize.media.UMImage), written from the calls made
// in this app; not the SDK's code.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A share thumbnail: an app resource or an image URL. The plain-text share of ShareAction carries
 * the link only, so nothing of it is kept.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}

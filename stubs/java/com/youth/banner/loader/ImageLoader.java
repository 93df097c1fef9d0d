// Stand-in for the youth Banner library 1.4.x (com.youth.banner.loader.ImageLoader), written from the
// calls made in this app; not the library's code.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one entry of the banner's image list into the page's ImageView.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

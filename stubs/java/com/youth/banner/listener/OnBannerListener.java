// Stand-in for the youth Banner library 1.4.x (com.youth.banner.listener.OnBannerListener), written
// from the calls made in this app; not the library's code.
package com.youth.banner.listener;

/**
 * Called with the index (in the list given to Banner.setImages) of the page the user tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}

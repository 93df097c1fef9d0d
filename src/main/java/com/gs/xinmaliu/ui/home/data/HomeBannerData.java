/*
 * Starts an image carousel. A Glide-backed loader is attached to the given Banner, then the image
 * list is set, then the banner is started, so the loader and images are in place before start.
 */
package com.gs.xinmaliu.ui.home.data;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * 首页：banner 图片轮播
 */
public class HomeBannerData {

    public static void initBanner(Banner banner, List<String> list) {
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(list);
        banner.start();
    }

    private static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Any path object is turned into a string before loading; a null path throws here.
            Glide.with(context).load(path.toString()).into(imageView);
        }
    }
}

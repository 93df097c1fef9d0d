// Stand-in for the Umeng share SDK (com.umeng.socialize.PlatformConfig), written from the calls made in
// this app; not the SDK's code.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * Keeps the app keys of each share platform.
 */
public class PlatformConfig {

    /** The id/key pair of one platform. */
    public static class Platform {
        public final String appId;
        public final String appKey;

        Platform(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
        }
    }

    private static final Map<SHARE_MEDIA, Platform> CONFIGS = new EnumMap<>(SHARE_MEDIA.class);

    public static synchronized void setWeixin(String appId, String appSecret) {
        Platform platform = new Platform(appId, appSecret);
        CONFIGS.put(SHARE_MEDIA.WEIXIN, platform);
        CONFIGS.put(SHARE_MEDIA.WEIXIN_CIRCLE, platform);
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        CONFIGS.put(SHARE_MEDIA.QQ, new Platform(appId, appKey));
    }
}

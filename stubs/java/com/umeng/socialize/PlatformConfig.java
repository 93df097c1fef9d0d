// Stand-in for the Umeng share SDK (com.umeng.socialize.PlatformConfig), written from the calls made in
// this app; not the SDK's code.
package com.umeng.socialize;

/**
 * The app keys of each share platform. The stand-in's share hands the link to an Android share
 * Intent, which needs no keys, so they are not kept.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}

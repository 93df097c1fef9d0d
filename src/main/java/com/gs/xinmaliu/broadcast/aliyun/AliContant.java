/*
 * Scene names AliyunMessageReceiver matches against a push's scene to choose tracking.
 */
package com.gs.xinmaliu.broadcast.aliyun;

public class AliContant {

    /**
     *回款
     */
    public static final String collection ="collection";

    /**
     *和collection报文一样,只是时间提前
     */
    public static final String pre_collection ="pre_collection";
}

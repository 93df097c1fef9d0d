package com.gs.xinmaliu.broadcast.net;

/**
 * 网络连接状态接口类
 */

public interface NetChangeObserver {

    /**
     * 网络连接连接时调用
     */
    void onNetConnected(NetUtils.NetType type);

    /**
     * 当前没有网络连接
     */
    void onNetDisConnect();
}

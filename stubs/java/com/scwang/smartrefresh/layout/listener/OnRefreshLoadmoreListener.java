// Stand-in for the SmartRefreshLayout library (1.0.x API), written from the calls made in this app.
package com.scwang.smartrefresh.layout.listener;

/**
 * Both refresh and load-more in one listener.
 */
public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}

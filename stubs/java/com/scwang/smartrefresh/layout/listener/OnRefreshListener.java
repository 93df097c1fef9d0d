// Stand-in for the SmartRefreshLayout library (1.0.x API), written from the calls made in this app.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when a pull down on the content is released past the header height.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}

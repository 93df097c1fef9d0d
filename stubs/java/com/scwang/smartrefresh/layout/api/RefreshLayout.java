// Stand-in for the SmartRefreshLayout library (1.0.x API, com.scwang.smartrefresh.layout.api.RefreshLayout),
// written from the calls made in this app; not the library's code.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * A pull-to-refresh container: a pull down on the content starts a refresh, a pull up at the end of
 * the content starts a load-more. The host ends each state with finishRefresh / finishLoadmore.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    /** Ends the refreshing state (the header goes back). */
    RefreshLayout finishRefresh();

    /** Ends the loading-more state (the footer goes back). */
    RefreshLayout finishLoadmore();

    /** true: there is no more data, a pull up no longer loads more. */
    RefreshLayout setLoadmoreFinished(boolean finished);

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    /** Whether a pull up loads more when the content is shorter than the layout. */
    RefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable);

    boolean isRefreshing();

    boolean isLoadmoreFinished();
}

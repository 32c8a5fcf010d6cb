// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves.
// Written from this app's calls.
package com.scwang.smartrefresh.layout.api;

/**
 * What the listener's layout offers (implemented by SmartRefreshLayout).
 */
public interface RefreshLayout {
    /**
     * Starts a refresh as a pull down would; false when one is running already.
     */
    boolean autoRefresh();

    /**
     * Starts a load-more as reaching the end would; false when load-more is off, there is no more
     * data, or a refresh or load-more is running.
     */
    boolean autoLoadMore();

    void finishRefresh();

    void finishLoadMore();

    void setNoMoreData(boolean noMoreData);

    void setEnableLoadMore(boolean enabled);
}

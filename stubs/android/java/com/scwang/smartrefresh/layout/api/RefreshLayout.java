/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout as its listeners see it;
 * they end a refresh or a load-more through it.
 */

package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}

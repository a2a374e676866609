// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh): what the app calls on a refresh
// layout. See SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    /** Ends the refresh {@code delayed} ms from now. */
    void finishRefresh(int delayed, boolean success);

    void finishLoadMore(boolean success);
}

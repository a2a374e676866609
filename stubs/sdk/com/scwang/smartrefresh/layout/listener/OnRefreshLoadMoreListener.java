// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh): told when the user pulls down at
// the top of the content, and when they pull up at its end. See SmartRefreshLayout.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnLoadMoreListener {

    void onRefresh(RefreshLayout refreshLayout);
}

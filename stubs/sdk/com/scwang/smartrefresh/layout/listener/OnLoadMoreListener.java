// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh): told when the user pulls up at
// the end of the content. See SmartRefreshLayout.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}

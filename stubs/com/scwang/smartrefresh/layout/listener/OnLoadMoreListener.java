// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener), which no registry
// here serves: the 1.x load-more listener, receiving the 1.x RefreshLayout. It is also a listener of
// the served 2.x kernel, so it can be passed straight to SmartRefreshLayout.setOnLoadMoreListener.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);

    /** Called by the 2.x kernel; the layout is a com.scwang.smartrefresh.layout.SmartRefreshLayout. */
    @Override
    default void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }
}

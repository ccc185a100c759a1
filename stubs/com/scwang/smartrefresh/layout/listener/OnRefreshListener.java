// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener), which no registry
// here serves: the 1.x refresh listener, receiving the 1.x RefreshLayout. It is also a listener of
// the served 2.x kernel, so it can be passed straight to SmartRefreshLayout.setOnRefreshListener.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);

    /** Called by the 2.x kernel; the layout is a com.scwang.smartrefresh.layout.SmartRefreshLayout. */
    @Override
    default void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}

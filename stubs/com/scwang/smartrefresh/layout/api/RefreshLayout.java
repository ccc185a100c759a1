// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api), which no registry here
// serves: the refresh-layout type the 1.x listeners receive. It is the served 2.x kernel's
// RefreshLayout (com.scwang.smart.refresh.layout.api), whose methods carry the 1.x names.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}

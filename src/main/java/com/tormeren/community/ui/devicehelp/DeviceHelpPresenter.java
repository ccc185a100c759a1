/*
 * Presenter contract for the device help screen, with a single paged-load call.
 */
package com.tormeren.community.ui.devicehelp;

import app.log.ViewMarker;

/**
 * 设备使用帮助 Presenter 层接口
 */
public interface DeviceHelpPresenter extends ViewMarker {
    void loadArticles(int pageNum, int pageSize, boolean fromCache);
}

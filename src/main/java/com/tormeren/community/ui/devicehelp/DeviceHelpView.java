/*
 * View callbacks for paged loads on the device help screen; clear marks a result or error that
 * belongs to page 1.
 */
package com.tormeren.community.ui.devicehelp;

import app.log.LifecycleBinder;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * 文章列表View层接口
 */
public interface DeviceHelpView extends LifecycleBinder {
    <T extends IFlexible> void showArticles(boolean clear, List<T> items);

    void showError(boolean clear, Throwable e);
}

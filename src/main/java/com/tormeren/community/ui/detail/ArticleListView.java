/*
 * Callbacks that return a page of items or a failure; isRefresh separates a reload from a
 * load-more.
 */
package com.tormeren.community.ui.detail;

import app.log.LifecycleBinder;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public interface ArticleListView extends LifecycleBinder {
    <T extends IFlexible> void onArticlesLoaded(boolean isRefresh, List<T> list);

    void onLoadFailed(boolean isRefresh, Throwable t);
}

/*
 * View contract for an article detail screen: show a loaded message or a failure.
 */
package com.tormeren.community.ui.article;

import com.tormeren.data.bean.CommunityDetailMessageBean;

import app.log.LifecycleBinder;

public interface ArticleDetailView extends LifecycleBinder {
    void showError(Throwable e);

    void showDetail(CommunityDetailMessageBean message);
}

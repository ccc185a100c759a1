/*
 * Defines the one call the list makes to fetch a page of articles, with pages numbered from 1.
 */
package com.tormeren.community.ui.detail;

import app.log.ViewMarker;

public interface ArticleListPresenter extends ViewMarker {

    void loadArticles(int type, int strategyId, int id, int pageNum, int pageSize);
}

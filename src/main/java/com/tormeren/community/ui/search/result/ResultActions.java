/*
 * Presenter operations for the search result screen: loading one page of articles and clearing the
 * results.
 */
package com.tormeren.community.ui.search.result;

import app.log.ViewMarker;

public interface ResultActions extends ViewMarker {
    void loadArticles(int page, int categoryId, String keyword, int sortType, int type);

    void clearResults();
}

/*
 * Callbacks for the result screen: a page of articles with the total count, or an error.
 */
package com.tormeren.community.ui.search.result;

import app.log.LifecycleBinder;

import com.tormeren.data.bean.ArticleList;

import java.util.ArrayList;

public interface ResultView extends LifecycleBinder {
    void showArticles(int totalCount, ArrayList<ArticleList.ArticleBean> items);

    void showError(Throwable t);
}

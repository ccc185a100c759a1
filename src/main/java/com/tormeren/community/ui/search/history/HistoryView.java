/*
 * Callbacks that hand the search history screen its hot keywords, recommended articles and stored
 * history entries.
 */
package com.tormeren.community.ui.search.history;

import app.log.LifecycleBinder;

import com.tormeren.data.bean.ArticleList;
import com.tormeren.data.bean.LocalCommunitySearchHistoryBean;

import java.util.List;

public interface HistoryView extends LifecycleBinder {
    void showHotKeywords(List<String> keywords);

    void showArticles(List<ArticleList.ArticleBean> articleBeans);

    void showSearchHistory(List<LocalCommunitySearchHistoryBean> historyBeans);

}

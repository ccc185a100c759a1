/*
 * Receives request streams from the presenter: paged search results together with their page
 * number, and the recommendation list.
 */
package com.tormeren.main.ui.search.suggest;

import app.log.LifecycleBinder;

import com.tormeren.data.bean.SearchBean;
import com.tormeren.data.bean.SearchRecoBean;
import com.tormeren.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface SearchView extends LifecycleBinder {
    void showSearchResult(Observable<BaseResponse<SearchBean>> response, int page);
    void showRecommendations(Observable<BaseResponse<List<SearchRecoBean>>> response);
}

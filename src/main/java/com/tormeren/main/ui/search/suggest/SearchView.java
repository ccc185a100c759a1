package com.tormeren.main.ui.search.suggest;

import app.log.LifecycleBinder;

import com.tormeren.data.bean.SearchBean;
import com.tormeren.data.bean.SearchRecoBean;
import com.tormeren.net.BaseResponse;

import io.reactivex.k;

import java.util.List;

public interface SearchView extends LifecycleBinder {
    /**
     * The page is 1 for a fresh search and higher when results are being appended.
     */
    void showSearchResult(k<BaseResponse<SearchBean>> response, int page);
    void showRecommendations(k<BaseResponse<List<SearchRecoBean>>> response);
}

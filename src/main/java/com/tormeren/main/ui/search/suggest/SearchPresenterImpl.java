/*
 * Builds the search and recommendation requests as Observables and passes them to the view, which
 * subscribes to them; the presenter itself never subscribes. It remembers the last keyword and
 * page number, so loadNextPage continues the query that search started. Each search page asks for
 * 15 results, and the recommendations request asks for 6.
 */
package com.tormeren.main.ui.search.suggest;

import com.tormeren.base.util.RxUtils;
import com.tormeren.data.bean.SearchBean;
import com.tormeren.data.bean.SearchRecoBean;
import com.tormeren.main.MainApiService;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;

import io.reactivex.Observable;

import java.util.List;

public class SearchPresenterImpl implements SearchPresenter{
    private final SearchView view;

    private int pageNumber = 1;
    /**
     * Set only by search, so search must be called before loadNextPage can request a meaningful
     * page.
     */
    private String keyword;

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // A new keyword always restarts from the first page, whatever pages the earlier query
        // reached.
        pageNumber = 1;
        Observable<BaseResponse<SearchBean>> response = NetClient.getInstance().getRetrofit().create(MainApiService.class)
                .searchGames(keyword, "", 15, pageNumber)
                .compose(NetSchedulers.responseTransformer())
                .compose(RxUtils.applyIo2MainSchedulers());
        // The page number goes with the stream so the view knows which page the results belong to.
        view.showSearchResult(response, pageNumber);
    }

    public void loadRecommendations() {
        Observable<BaseResponse<List<SearchRecoBean>>> response = NetClient.getInstance().getRetrofit().create(MainApiService.class)
                .getSearchRecommendations(6)
                .compose(NetSchedulers.responseTransformer())
                .compose(RxUtils.applyIo2MainSchedulers());
        view.showRecommendations(response);
    }

    public void loadNextPage() {
        // The counter is incremented before the request, so the first call after search asks for
        // page 2, the next for page 3, and so on.
        pageNumber++;
        Observable<BaseResponse<SearchBean>> response = NetClient.getInstance().getRetrofit().create(MainApiService.class)
                .searchGames(keyword, "", 15, pageNumber)
                .compose(NetSchedulers.responseTransformer())
                .compose(RxUtils.applyIo2MainSchedulers());
        view.showSearchResult(response, pageNumber);
    }
}

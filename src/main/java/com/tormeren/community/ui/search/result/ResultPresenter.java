/*
 * Runs article searches for the result view and keeps each subscription in one
 * CompositeDisposable. Each result's total and list go to showArticles, and errors go to
 * showError. clearResults disposes the requests still running, and the composite stays usable for
 * the next search.
 */
package com.tormeren.community.ui.search.result;

import com.tormeren.base.util.RxUtils;
import com.tormeren.community.repository.ArticleRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * Searches the articles for ResultFragment. clearResults drops the requests still running, so
 * a new search never receives the pages of an earlier one.
 */
class ResultPresenter implements ResultActions {

    /**
     * Also used by ResultFragment as the adapter's endless page size, so both sides agree on a
     * full page.
     */
    static final int PAGE_SIZE = 10;

    private final ResultView view;
    private final ArticleRepository repository;
    private final CompositeDisposable requests = new CompositeDisposable();

    ResultPresenter(ResultView view) {
        this.view = view;
        repository = new ArticleRepository();
    }

    @Override
    public void loadArticles(int page, int categoryId, String keyword, int sortType, int type) {
        requests.add(repository.searchArticles(keyword, categoryId, sortType, type, page, PAGE_SIZE)
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(result -> view.showArticles(result.getTotal(), new ArrayList<>(result.getList())),
                        view::showError));
    }

    @Override
    public void clearResults() {
        // clear, unlike dispose, leaves the composite able to accept later requests.
        requests.clear();
    }
}
